/*
 * Opens the store page for the partner app, building the store URL from the presenter's first
 * remote-config string; the incoming Intent is not read.
 */
package app.routing

import android.content.Intent
import android.net.Uri
import app.partner.PartnerPresenter
import app.ui2.Utils

class OpenStoreLinkAction(
    private val presenter: ThirdPartyNavigator
) : Function1<Intent, Unit> {
    override fun invoke(result: Intent) {
        val store = (presenter as PartnerPresenter).remoteConfigStringArray[0]
        // Request code 1 is one of the two codes the navigator's result listener acts on, so a
        // RESULT_OK return runs onPackageResult.
        presenter.target.startActivityForResult(
            Intent(Intent.ACTION_VIEW, Uri.parse(Utils.getAppStoreUrl(store))),
            1
        )
    }
}

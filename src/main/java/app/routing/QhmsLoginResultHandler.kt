/*
 * On a successful login result, creates a package-config loader for the QHMS key, bound to the
 * presenter's lifecycle owner, and routes parsed packages and errors to partner actions; a failed
 * result does nothing.
 */
package app.routing

import app.partner.ParseConfigAction
import app.partner.PartnerPresenter
import app.partner.ShowErrorAction
import com.zalvolia.health.thirdParty.PackageConfigLoader

class QhmsLoginResultHandler(
    private val presenter: ThirdPartyNavigator
) : Function1<Boolean, Unit> {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            PackageConfigLoader(
                PackageConfigLoader.PackageKey.QHMS,
                (presenter as PartnerPresenter).target.lifecycleOwner
            ).apply {
                // Both listeners are set inside apply, right after construction; the loader is not
                // kept in any field.
                onPackagesLoaded = ParseConfigAction(presenter)::invoke
                onError = ShowErrorAction(presenter)::invoke
            }
        }
    }
}

/*
 * A dialog callback that, when invoked, builds a VIEW intent for the coupon's thirdPartyUrl via
 * IntentFactory, starts it from the TextView's context, then dismisses the dialog allowing state
 * loss.
 */
package coupon

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.TextView
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import com.zalvolia.retrofit_data.entity.resposne.CouponDetailData
import app.policy.IntentFactory

class ThirdPartyLinkOpener(
    val view: TextView,

    val coupon: CouponDetailData
) : Function1<PromptDialogFragment, Unit> {

    override fun invoke(
        fragment: PromptDialogFragment
    ) {
        val context = view.context
        val url = coupon.thirdPartyUrl
        var intent: Intent? = null
        // An empty or null URL leaves intent null, so no launch is tried but the dialog is still
        // dismissed.
        if (!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url)
            val viewIntent = IntentFactory.create(
                uri,
                "parse(url)",
                "android.intent.action.VIEW",
                uri,
                ""
            )
            intent = viewIntent
        }
        if (intent != null) {
            try {
                // Any exception from startActivity, such as ActivityNotFoundException, is ignored
                // so the dismissal below still runs.
                context.startActivity(intent)
            } catch (ignored: Exception) {
            }
        }
        fragment.dismissAllowingStateLoss()
    }
}

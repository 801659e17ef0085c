/*
 * Shows the terms dialog that comes before opening a partner app. The presenter's page name picks
 * the title, the body and a tracking label, and the body gets bold spans. OK launches the app
 * through ThirdPartyLaunchAction with the URL, package and label, and Cancel only dismisses. The
 * Intent passed in is not read.
 */
package app.routing

import android.content.Intent
import app.ui2.TermsDialogFactory
import app.ui2.TextSpanHelper
import com.hangseng.gbawellness.R

class TermsConditionsDialogAction(
    private val presenter: ThirdPartyNavigator,
    private val url: String,
    private val packageName: String
) : Function1<Intent, Unit> {
    override fun invoke(result: Intent) {
        // Tracking label prefix; each known page appends its own suffix, so "Webinar" yields "go
        // to QHMS-webinar", which ThirdPartyLaunchAction caches when the app opens.
        var appName = "go to QHMS-"
        val title: String
        // Page names must match exactly, case included; diagnostictools, healthrecord and eBooking
        // share the e-booking text and differ only in the label.
        val content = when (presenter.pageName) {
            "VirtualConsultation" -> {
                title = presenter.target.context.getString(R.string.qhms_consultation_t_c_title)
                presenter.target.context.getString(R.string.qhms_consultation_t_c_content).also {
                    appName += "virtual consultation"
                }
            }
            "diagnostictools" -> {
                title = presenter.target.context.getString(R.string.qhms_ebooking_t_c_title)
                presenter.target.context.getString(R.string.qhms_ebooking_t_c_content).also {
                    appName += "diagnostics tool"
                }
            }
            "healthrecord" -> {
                title = presenter.target.context.getString(R.string.qhms_ebooking_t_c_title)
                presenter.target.context.getString(R.string.qhms_ebooking_t_c_content).also {
                    appName += "health dashboard"
                }
            }
            "eBooking" -> {
                title = presenter.target.context.getString(R.string.qhms_ebooking_t_c_title)
                presenter.target.context.getString(R.string.qhms_ebooking_t_c_content).also {
                    appName += "ebooking"
                }
            }
            "Webinar" -> {
                title = presenter.target.context.getString(R.string.qhms_virtual_t_c_title)
                presenter.target.context.getString(R.string.qhms_virtual_t_c_content).also {
                    appName += "webinar"
                }
            }
            else -> {
                // Unknown page names get an empty title and body, and the label stays at the bare
                // prefix, but the dialog is still shown.
                title = ""
                ""
            }
        }

        // Hosted on the child fragment manager when the target is a fragment, otherwise on the
        // activity's manager, in which case the activity must be present.
        TermsDialogFactory.createDialogWithDefaults(
            context = presenter.target.context,
            imageRes = R.drawable.t_c_top_qhms,
            title = title,
            content = TextSpanHelper.applySpans(
                text = content,
                spanFactory = BoldTypefaceProvider(presenter)
            ),
            leftBtnText = presenter.target.context.getString(R.string.ok),
            rightBtnText = presenter.target.context.getString(R.string.cancel),
            onLeftBtnClick = ThirdPartyLaunchAction(url, packageName, presenter, appName),
            onRightBtnClick = DismissDialogAction
        ).show(
            presenter.target.fragment?.childFragmentManager ?: presenter.target.activity!!.supportFragmentManager
        )
    }
}

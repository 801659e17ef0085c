package coupon

import android.view.View
import android.widget.TextView
import app.dialog.listeners.PromptDialogBuilder
import com.hangseng.gbawellness.R
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.retrofit_data.entity.resposne.CouponDetailData

/**
 * "Use now" on a coupon: asks before leaving for the partner's page, which ThirdPartyLinkOpener
 * opens on confirm. The dialog goes to the fragment's child manager when there is a fragment.
 */
class CouponUseClickListener(
    private val item: CouponDetailData,
    private val activity: BaseActivity,
    private val useView: TextView,
    private val fragment: BaseFragment?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PromptDialogBuilder().apply {
            setContent(activity.getString(R.string.coupon_use_leave_app))
            setConfirmButton(activity.getString(R.string.ok), ThirdPartyLinkOpener(useView, item))
            setCancelButton(activity.getString(R.string.cancel)) { it.dismissAllowingStateLoss() }
        }.show(fragment?.childFragmentManager ?: activity.supportFragmentManager)
    }
}

package listeners

import android.view.View
import com.zalvolia.health.app.luckydraw.fragment.RedemptionCodeFragment

/**
 * Clicks on the redemption-code sheet: 0 the close button, 1 the submit button.
 */
class RedemptionClickListener(private val fragment: RedemptionCodeFragment, private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> fragment.dismissAllowingStateLoss()
            1 -> fragment.submit()
        }
    }
}

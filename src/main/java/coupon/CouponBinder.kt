/*
 * Abstract base for coupon detail binders: subclasses fill a view from a CouponDetailData and wire
 * its clicks. The base holds the context, an optional milestone, and a result callback and screen
 * finisher that callers assign before use.
 */
package coupon

import android.content.Context
import android.os.Message
import android.view.View
import com.zalvolia.health.app.MainApplication
import com.zalvolia.retrofit_data.entity.resposne.CouponDetailData
import com.zalvolia.retrofit_data.entity.resposne.TierMilestoneItem

abstract class CouponBinder(@JvmField val context: Context, @JvmField val milestone: TierMilestoneItem?) {

    @JvmField
    var resultCallback: StringCallback? = null

    @JvmField
    var finisher: ScreenFinisher? = null

    /**
     * Runs block with the current resultCallback, which may be null, and then posts message 8888
     * through the application. The cast throws ClassCastException if the application context is
     * not a MainApplication.
     */
    fun refreshMilestone(block: (StringCallback?) -> Unit) {
        block(resultCallback)
        val application = context.applicationContext as MainApplication
        // 8888: milestone status changed
        application.postMessage(Message.obtain(null, 8888))
    }

    abstract fun bind(
        view: View,

        item: CouponDetailData
    )

    abstract fun setOnClick(
        view: View,
        block: (View) -> Unit
    )

    interface StringCallback {
        fun onResult(
            arg: String
        )
    }

    interface ScreenFinisher {
        fun finish()
    }
}

/*
 * A click listener that puts the held coupon's generateCodeContent on the system clipboard as
 * plain text under the label "code", then shows the coupon_code_copied toast.
 */
package actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import app.ui.Toaster
import com.hangseng.gbawellness.R
import com.zalvolia.retrofit_data.entity.resposne.CouponDetailData

/**
 * Copies the coupon's promotion code to the clipboard and says so.
 */
class CopyCodeClickListener(
    private val textView: TextView,
    private val item: CouponDetailData
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The context comes from the held text view rather than v, so a null v is harmless.
        val context = textView.context
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("code", item.generateCodeContent))
        Toaster.makeToast(context, context.getString(R.string.coupon_code_copied)).show()
    }
}

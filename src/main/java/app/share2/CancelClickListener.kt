package app.share2

import android.view.View

/**
 * Click on the share sheet's cancel button. Kind 0 closes the sheet.
 */
class CancelClickListener(private val sheet: ShareBottomSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> sheet.dismiss()
        }
    }
}

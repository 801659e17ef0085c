/*
 * Success dialog button handler: action 0 dismisses the dialog and finishes its activity, while
 * any other value logs a tracking event, dismisses it and calls dismissListener if set.
 */
package app.quadedor.ui

import android.view.View
import com.zalvolia.health.app.card.conversion.QuadeDorSuccessDialog
import com.zalvolia.health.tealium.TrackManager

class DialogClickListener(
  val dialog: QuadeDorSuccessDialog,
  val action: Int
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when(action) {
      0 -> {
          dialog.dismissAllowingStateLoss()
          dialog.activity?.finish()
        }
      else -> {
        TrackManager.getInstance().trackByName(
          "card-conversion-completed-again-event"
        )
        dialog.dismissAllowingStateLoss()
        dialog.dismissListener?.invoke()
      }
    }
  }
}

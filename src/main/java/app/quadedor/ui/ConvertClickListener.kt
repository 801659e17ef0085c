/*
 * Submit button handler. It ignores a tap that comes within 500 ms of the one before, then, if
 * validateInput passes, sends the redeem request through ApiCallbackBuilder with the conversion
 * action classes as its callbacks.
 */
package app.quadedor.ui

import android.view.View
import app.common.api.ApiCallbackBuilder
import com.zalvolia.health.app.card.conversion.QuadeDorActivity
import kotlin.jvm.internal.Ref

class ConvertClickListener(
  val throttle: Ref.LongRef,
  val activity: QuadeDorActivity,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    val currentTime = System.currentTimeMillis()
    val interval = currentTime - throttle.element
    // The timestamp is updated even for ignored taps, so tapping steadily every 400 ms never gets
    // through.
    throttle.element = currentTime
    if (interval < 500) return
    activity.presenter.run {
      if (validateInput()) {
        ApiCallbackBuilder(false, FetchConversionAction(this)).apply {
          setOnSuccess(ConversionSuccessAction(this@run))
          setOnFail(ConversionErrorAction(this@run))
          setOnFinally(ConversionResetAction(this@run))
        }.subscribe()
      }
    }
  }
}

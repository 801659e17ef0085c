package app.viewfinder

import com.google.zxing.ResultPoint
import com.google.zxing.ResultPointCallback
import com.zalvolia.health.tools.zxing.widget.ViewfinderView

/**
 * Called by the decoder (on its own thread) for each possible result point it finds; the
 * viewfinder is redrawn on the UI thread.
 */
class ViewfinderResultPointCallback(private val viewfinderView: ViewfinderView) : ResultPointCallback {
    override fun foundPossibleResultPoint(point: ResultPoint?) {
        viewfinderView.postInvalidate()
    }
}

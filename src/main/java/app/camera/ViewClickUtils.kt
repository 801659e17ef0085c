package app.camera

import android.hardware.Camera
import android.os.Handler

/**
 * The one-shot preview callback of CameraManager: hands one preview frame to the handler that
 * asked for it, as message (width in arg1, height in arg2, the frame bytes in obj).
 */
class ViewClickUtils(private val configManager: LoadingAnimator) : Camera.PreviewCallback {
    var handler: Handler? = null
    var message: Int = 0

    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        val resolution = configManager.cameraResolution
        val target = handler
        if (resolution != null && target != null) {
            target.obtainMessage(message, resolution.x, resolution.y, data).sendToTarget()
            // One frame per request; the next request sets the handler again.
            handler = null
        }
    }
}

package app.camera

import android.hardware.Camera
import android.os.Handler
import android.os.Looper

/**
 * Keeps the preview in focus: where the camera has an auto or macro focus mode, it asks for
 * auto-focus again two seconds after each focus finishes.
 */
class PreviewCallbackWrapper(private val camera: Camera) : CookieWriterBase(), Camera.AutoFocusCallback {

    private val handler = Handler(Looper.getMainLooper())
    private val useAutoFocus: Boolean = try {
        val mode = camera.parameters.focusMode
        mode == Camera.Parameters.FOCUS_MODE_AUTO || mode == Camera.Parameters.FOCUS_MODE_MACRO
    } catch (e: RuntimeException) {
        false
    }
    private val focusAgain = Runnable { focus() }

    init {
        focus()
    }

    private fun focus() {
        if (!useAutoFocus) return
        try {
            camera.autoFocus(this)
        } catch (e: RuntimeException) {
            // The camera was released or is busy; the next frame request tries no further.
        }
    }

    override fun onAutoFocus(success: Boolean, camera: Camera?) {
        handler.postDelayed(focusAgain, 2000L)
    }
}

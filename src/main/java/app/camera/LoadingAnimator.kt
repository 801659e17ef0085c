package app.camera

import android.content.Context
import android.graphics.Point
import android.hardware.Camera
import java.util.regex.Pattern

/**
 * The camera configuration of CameraManager: the resolutions and preview format it measured
 * when the camera was first opened, and the parameters it sets on the camera.
 */
class LoadingAnimator(val context: Context) {

    companion object {
        val COMMA_PATTERN: Pattern = Pattern.compile(",")
    }

    var previewFormat: Int = 0
    var previewFormatString: String? = null
    var screenResolution: Point? = null
    var cameraResolution: Point? = null

    /**
     * Sets the chosen preview size and, on a portrait screen, turns the preview by 90 degrees
     * (camera frames are landscape).
     */
    fun applyParameters(camera: Camera) {
        val parameters = camera.parameters
        val resolution = cameraResolution
        if (resolution != null) {
            parameters.setPreviewSize(resolution.x, resolution.y)
        }
        camera.parameters = parameters
        val screen = screenResolution
        if (screen != null && screen.x < screen.y) {
            camera.setDisplayOrientation(90)
        }
    }
}

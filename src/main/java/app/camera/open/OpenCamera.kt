package app.camera.open

import android.hardware.Camera

/**
 * A camera that CameraManager has opened, with the index, facing and orientation it was opened
 * with.
 */
class OpenCamera(
    val index: Int,
    val camera: Camera,
    val facing: CameraFacing,
    val orientation: Int
) {
    override fun toString(): String = "Camera #$index : $facing,$orientation"
}

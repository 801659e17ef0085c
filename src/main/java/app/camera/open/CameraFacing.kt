package app.camera.open

/**
 * Which way a camera faces. The order matches Camera.CameraInfo's CAMERA_FACING_BACK (0) and
 * CAMERA_FACING_FRONT (1), so values()[info.facing] maps one to the other.
 */
enum class CameraFacing {
    BACK,
    FRONT
}

package app.camera

/**
 * What CameraManager keeps running beside the preview while it is on (see PreviewCallbackWrapper).
 */
abstract class CookieWriterBase

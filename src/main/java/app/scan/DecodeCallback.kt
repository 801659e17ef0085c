/*
 * Links the decode handlers to their host, which supplies the camera manager and result handler,
 * receives decoded results and restarts preview.
 */
package app.scan

import android.graphics.Bitmap
import android.os.Handler
import app.camera.CameraManager
import com.google.zxing.Result

interface DecodeCallback {
    fun onDecoded(rawResult: Result, barcode: Bitmap?, scaleFactor: Float)
    fun getCameraManager(): CameraManager
    fun getHandler(): Handler?
    fun restartPreview()
}

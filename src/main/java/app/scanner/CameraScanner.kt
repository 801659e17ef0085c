/*
 * Opens the camera onto a TextureView for barcode scanning and hands each decoded result, with its
 * bitmap and scale, to an optional callback. As the texture's surface listener, it starts the
 * camera once the surface exists. It then stretches the preview horizontally to fill the view, and
 * the same factor goes to the camera manager for its framing rectangle. Decoding runs through a
 * DecodeResultHandler that it creates once and reuses, and which reaches back through the
 * DecodeCallback methods.
 */
package app.scanner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.view.TextureView
import app.camera.CameraManager
import app.scan.DecodeCallback
import app.scan.DecodeResultHandler
import com.google.zxing.Result as ScanResult
import com.zalvolia.health.tools.zxing.widget.ViewfinderView
import java.io.IOException

class CameraScanner(
    private val context: Context,
    val textureView: TextureView,
    private val viewfinder: ViewfinderView,
    private val callback: ((ScanResult, Bitmap?, Float) -> Unit)?
) : DecodeCallback, TextureView.SurfaceTextureListener {

    /**
     * Built from the application context; the init block touches it, so it is created with the
     * scanner.
     */
    private val manager by lazy { CameraManager(context.applicationContext) }

    var cameraHandler: DecodeResultHandler? = null
    var surfaceTexture: SurfaceTexture? = null

    init {
        // Gives the viewfinder the same camera manager the decoder uses.
        viewfinder.cameraManager = manager
        surfaceTexture = textureView.surfaceTexture
    }

    override fun restartPreview() {
        viewfinder.restartScan()
    }

    override fun onDecoded(result: ScanResult, barcode: Bitmap?, scaleFactor: Float) {
        callback?.invoke(result, barcode, scaleFactor)
    }

    override fun getCameraManager() = manager

    fun startCamera(texture: SurfaceTexture) {
        try {
            // Locks on the manager so that opening the driver and attaching the texture cannot
            // overlap another use of the manager.
            synchronized(manager) {
                manager.openDriver().setPreviewTexture(texture)
            }
            // Creates the decode handler only on the first start; later starts reuse it.
            cameraHandler ?: DecodeResultHandler(this, manager, viewfinder).also { cameraHandler = it }
            val cameraResolution = manager.configManager.cameraResolution
            if (cameraResolution != null) {
                val baseScale: Float
                val mTransform = Matrix()
                // horizontal stretch so the preview fills the texture view
                val scale: Float = with(cameraResolution) {
                    // vw is the shorter camera side and vh the longer, matching a portrait view.
                    val (vw: Float, vh: Float) = run {
                        if (x < y) {
                            Pair(x.toFloat(), y.toFloat())
                        } else {
                            Pair(y.toFloat(), x.toFloat())
                        }
                    }
                    baseScale = with(textureView) {
                        1f * width / height
                    }
                    // Example: resolution 1920x1080 gives vw 1080, vh 1920, ratio 0.5625; a
                    // 1080x2160 view has baseScale 0.5, so the else branch uses 2160/1920 = 1.125.
                    if (vw / vh < baseScale) {
                        val s = 1f * textureView.width / vw
                        // previewScaleX must be set before calculateFramingRectInPreview so the
                        // framing rectangle uses the new scale.
                        manager.previewScaleX = s
                        manager.calculateFramingRectInPreview()
                        s
                    } else {
                        val s = 1f * textureView.height / vh
                        manager.previewScaleX = s
                        manager.calculateFramingRectInPreview()
                        s
                    }
                }
                // Scales only the x axis, about the view's centre, so the preview stays centred.
                mTransform.postScale(scale, 1f,
                    textureView.width * 0.5f,
                    textureView.height * 0.5f)
                textureView.setTransform(mTransform)
            }
        } catch (ignored: IOException) {
            ignored.printStackTrace()
        }
    }

    override fun getHandler() = cameraHandler

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Starts the camera on the new surface before recording it in surfaceTexture.
        startCamera(surface)
        surfaceTexture = surface
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    /**
     * Returning false leaves releasing the SurfaceTexture to this code rather than the
     * TextureView.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = false

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}

package com.zalvolia.health.basic

import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.TextureView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.zalvolia.health.R
import com.zalvolia.health.tools.zxing.widget.ViewfinderView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/**
 * The device's camera for the QR screens: Robolectric's camera shadow with one back camera, the
 * preview surface the display would hand the scanner's TextureView, and a preview frame (NV21, the
 * camera's preview size) with a QR code of the given text drawn at its centre, made with ZXing.
 */
object QrCamera {
    fun install() = ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })

    /** The display gives the scanner's texture view its surface, and the camera opens on it. */
    fun surfaceReady(screen: android.app.Activity) {
        val texture = screen.findViewById<TextureView>(R.id.texture_view)
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), texture.width, texture.height)
    }

    /** The camera delivers one preview frame showing [text] as a QR code. */
    fun show(screen: android.app.Activity, text: String) {
        val manager = screen.findViewById<ViewfinderView>(R.id.viewfinder_view).cameraManager!!
        val size = manager.configManager.cameraResolution!!
        val frame = ByteArray(size.x * size.y * 3 / 2) { if (it < size.x * size.y) -1 else -128 }
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 80, 80)
        val left = (size.x - code.width) / 2
        val top = (size.y - code.height) / 2
        for (y in 0 until code.height) for (x in 0 until code.width) if (code[x, y]) frame[(top + y) * size.x + left + x] = 0
        shadowOf(manager.openCamera!!.camera).invokePreviewCallback(frame)
    }
}

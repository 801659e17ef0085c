/*
 * Camera QR scanning screen. onCreate sets the layout and asks for camera permission, and
 * ScanStatusCallback then either calls initView or shows the prompt dialog. initView marks the
 * scanner ready and, when resumed, starts the camera; afterwards onResume and onPause start and
 * stop it. Decoded results pass through ScanResultCallback to resultCb, registered with
 * observeResult.
 */
package com.zalvolia.health.basic

import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.zalvolia.health.R
import com.zalvolia.health.tools.permission.PermissionHelper
import com.hangseng.gbawellness.R as GbaR
import com.google.zxing.Result as ScanResult
import app.dialog.listeners.PromptDialogLauncher
import app.scanner.CameraScanner

class QrScanFragment : BaseFragment() {

    /**
     * Stays false until permission is granted, so onPause and onResume never build captureHelper
     * before the view exists.
     */
    private var isInit = false

    var resultCb: ((result: ScanResult?, barcode: Bitmap?, scaleFactor: Float) -> Unit)? = null

    /**
     * Built on first use; requireView throws if called before the fragment's view is created.
     */
    private val captureHelper: CameraScanner by lazy {
        CameraScanner(
            requireContext(),
            requireView().findViewById(R.id.texture_view),
            requireView().findViewById(R.id.viewfinder_view),
            ScanResultCallback(this@QrScanFragment)
        )
    }
    val promptDialog: PromptDialogLauncher by lazy {
        PromptDialogLauncher().apply {
            val appName = getString(GbaR.string.app_name)
            setContent(getString(GbaR.string.scan_qr_need_camera_permission, appName, appName))
            setConfirmButton(getString(GbaR.string.back), PromptBackCallback(this@QrScanFragment))
        }
    }

    fun initView() {
        // When not yet resumed only isInit is set, and onResume starts the camera later.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            // The listener starts the camera once a surface appears; an existing surface texture
            // is started right away.
            captureHelper.textureView.surfaceTextureListener = captureHelper
            captureHelper.surfaceTexture?.let { texture ->
                captureHelper.startCamera(texture)
            }
        }
        isInit = true
    }

    fun observeResult(resultCb: ((result: ScanResult?, barcode: Bitmap?, scaleFactor: Float) -> Unit)?) {
        this.resultCb = resultCb
    }

    companion object {
        private const val TAG = "QrScanFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(GbaR.layout.fragment_scanner) {
            PermissionHelper(this).requestPermissions(
                arrayOf(android.Manifest.permission.CAMERA),
                ScanStatusCallback(this)
            )
        }
    }


    override fun onPause() {
        if (isInit) {
            val helper = captureHelper
            helper.cameraHandler?.let { handler ->
                // mark decoding as done, stop the preview, quit the decode thread (waiting at
                // most 500 ms) and drop results posted before it quit
                handler.quitSynchronously()
                // Cleared so requestCapture does nothing until the camera is started again.
                helper.cameraHandler = null
            }
            // The camera is released last, after decoding has stopped.
            helper.getCameraManager().closeDriver()
            helper.textureView.surfaceTextureListener = null
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (isInit) {
            captureHelper.textureView.surfaceTextureListener = captureHelper
            captureHelper.surfaceTexture?.let { texture ->
                captureHelper.startCamera(texture)
            }
        }
    }

    fun requestCapture() {
        // Forwards a decode request to the current handler; nothing happens while it is null, such
        // as after onPause.
        captureHelper.cameraHandler?.requestDecode()
    }
}

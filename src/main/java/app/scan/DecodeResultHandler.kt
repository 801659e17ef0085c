/*
 * Drives the scan loop on the caller's thread. Construction starts a DecoderThread and the camera
 * preview, then requests a first frame. Each failed decode requests another frame, and each
 * success hands the result, an unpacked thumbnail and a scale factor to the callback. The state
 * field stops a second frame request while one is pending, and quitSynchronously shuts the loop
 * down.
 */
package app.scan

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Message
import app.camera.CameraManager
import app.camera.PreviewCallbackWrapper
import app.viewfinder.ViewfinderResultPointCallback
import com.zalvolia.health.tools.zxing.widget.ViewfinderView
import com.google.zxing.Result
import com.hangseng.gbawellness.R

class DecodeResultHandler(private val mDecodeCallback: DecodeCallback, private val mCameraManager: CameraManager, viewfinderView: ViewfinderView) : Handler() {
    /**
     * Built lazily, but first touched in init, so the thread exists from construction onward.
     */
    private val mDecoderThread by lazy {DecoderThread(mDecodeCallback, ViewfinderResultPointCallback(viewfinderView))}
    private var mState = 0

    init {
        mDecoderThread.start()
        // Set to SUCCESS so that the requestDecode call below is allowed through.
        mState = SUCCESS
        synchronized(mCameraManager) {
            val theCamera = mCameraManager.openCamera
            // Preview starts only when a camera is open and not already previewing, under the
            // manager lock that the decoder also uses.
            if (theCamera != null && !mCameraManager.previewing) {
                theCamera.camera.startPreview()
                mCameraManager.previewing = true
                mCameraManager.cameraSource = PreviewCallbackWrapper(theCamera.camera)
            }
        }
        requestDecode()
    }

    fun requestDecode() {
        // Acts only after a success; moving to PREVIEW makes repeat calls do nothing until the
        // next decoded result.
        if (mState == SUCCESS) {
            mState = PREVIEW
            // getHandler blocks until the decoder thread has created its handler.
            mCameraManager.requestPreviewFrame(mDecoderThread.getHandler(), R.id.qr_decode)
            mDecodeCallback.restartPreview()
        }
    }

    override fun handleMessage(message: Message) {
        if (message.what == R.id.qr_decode_succeeded) {
            mState = SUCCESS
            val bundle = message.data
            var bitmap: Bitmap? = null
            // The factor stays 1 when the message carries no bundle.
            var scaleFactor = 1f
            if (bundle != null) {
                val compressedBitmap = bundle.getByteArray(DecodeHandler.BARCODE_BITMAP)
                if (compressedBitmap != null) {
                    bitmap = BitmapFactory.decodeByteArray(compressedBitmap, 0, compressedBitmap.size,
                            null)
                    bitmap = bitmap!!.copy(Bitmap.Config.ARGB_8888, true)
                }
                scaleFactor = bundle.getFloat(DecodeHandler.BARCODE_SCALED_FACTOR)
            }
            mDecodeCallback.onDecoded(message.obj as Result, bitmap, scaleFactor)
        } else if (message.what == R.id.qr_decode_failed) {
            mState = PREVIEW
            // A failed frame at once requests another, so decoding repeats until a barcode is
            // found or the loop is stopped.
            mCameraManager.requestPreviewFrame(mDecoderThread.getHandler(), R.id.qr_decode)
        }
    }

    /**
     * Stops the preview and the decoder thread (waiting up to half a second for it), and drops
     * any decode result still queued.
     */
    fun quitSynchronously() {
        mState = DONE
        mCameraManager.stopPreview()
        Message.obtain(mDecoderThread.getHandler(), R.id.qr_quit).sendToTarget()
        try {
            mDecoderThread.join(500L)
        } catch (e: InterruptedException) {
            // continue
        }
        removeMessages(R.id.qr_decode_succeeded)
        removeMessages(R.id.qr_decode_failed)
    }

    companion object {

        private const val PREVIEW = 1
        private const val SUCCESS = 2
        private const val DONE = 3
    }

}

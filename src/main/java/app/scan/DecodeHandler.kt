/*
 * Decodes camera preview frames on the decoder thread. Each qr_decode message crops the frame to
 * the viewfinder rectangle and runs a zxing MultiFormatReader over it. It then replies to the
 * callback's handler with qr_decode_succeeded, carrying the result, a JPEG thumbnail and a scale
 * factor, or with qr_decode_failed. A qr_quit message stops all further handling and quits the
 * thread's looper. The camera manager is shared with other threads, so the framing rectangle is
 * read under its lock.
 */
package app.scan

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.PlanarYUVLuminanceSource
import com.hangseng.gbawellness.R
import app.ui2.LogDebugAction
import app.ui2.LogErrorAction
import java.io.ByteArrayOutputStream

/**
 * The DecodeHandler handles decoding requests.
 *
 * The messages it accepts:
 *
 * - **qr_decode**: byte[] data. The byte array contains the preview frame captured by
 *   the camera.
 * - **qr_quit**: no argument. When the handler receives this message, it quits.
 */
class DecodeHandler constructor(private val callback: DecodeCallback, hints: Map<DecodeHintType, Any>): Handler() {
    /**
     * Cleared by qr_quit; once this is false, every later message is ignored, including frames
     * already queued.
     */
    private var running = true
    @get:JvmName("multiFormatReaderValue")
    private val multiFormatReader: MultiFormatReader by lazy {
        with(MultiFormatReader()) {
            setHints(hints)
            return@lazy this
        }
    }

    private fun getMultiFormatReader(): MultiFormatReader {
        return multiFormatReader
    }

    override fun handleMessage(message: Message) {
        if (!running) {
            return
        }
        if (message.what == R.id.qr_decode) {
            // arg1 and arg2 carry the frame's width and height, which are used as the dimensions
            // of the raw YUV buffer.
            val obj = message.obj as ByteArray
            val arg1 = message.arg1
            val arg2 = message.arg2
            val start = System.currentTimeMillis()
            val manager = callback.getCameraManager()
            var source: PlanarYUVLuminanceSource? = null
            var imageWidth: Int
            var imageHeight: Int
            // Get the framing rect in Preview
            val framingRect = synchronized(manager) {
                var frameRect = manager.framingRectInPreview
                // The rectangle is computed lazily; if it is still null after calculation, no
                // source is built and the frame counts as failed.
                if (frameRect == null) {
                    // This may not have been calculated yet.
                    manager.calculateFramingRectInPreview()
                    frameRect = manager.framingRectInPreview
                }
                frameRect
            }
            if (framingRect != null) {
                imageWidth = arg1
                imageHeight = arg2
                val size = manager.configManager.screenResolution!!
                // In landscape the rectangle maps straight onto the frame. In portrait its axes
                // are swapped, so a rectangle at left 100, top 300, sized 500 by 400, crops from
                // (300, 100) at 400 by 500.
                source = if (size.x > size.y) {
                    PlanarYUVLuminanceSource(obj, imageWidth, imageHeight,
                            framingRect.left, framingRect.top,
                            framingRect.width(), framingRect.height(), false)
                } else {
                    PlanarYUVLuminanceSource(obj, imageWidth, imageHeight,
                            framingRect.top, framingRect.left,
                            framingRect.height(), framingRect.width(), false)
                }
            }
            var rawResult: Result? = null
            if (source != null) {
                val bitmap = BinaryBitmap(HybridBinarizer(source))
                try {
                    rawResult = getMultiFormatReader().decodeWithState(bitmap)
                } catch (re: NotFoundException) {
                    val errorLog = LogErrorAction(TAG, "not fund exception", null)
                    // Logging is turned off for "PRO"
                    if ("PRO" != "PRO") {
                        errorLog.invoke()
                    }
                } finally {
                    // The reader is reset after every attempt, found or not, so its state does not
                    // carry into the next frame.
                    getMultiFormatReader().reset()
                }
            }

            // If the callback has no handler, the result is dropped and no reply is sent.
            val handler = callback.getHandler()
            if (rawResult != null) {
                // Don't log the barcode contents for security.
                val end = System.currentTimeMillis()
                val debugLog = LogDebugAction(TAG, "Found barcode in " + (end - start) + " ms")
                // Logging is turned off for "PRO"
                if ("PRO" != "PRO") {
                    debugLog.invoke()
                }
                if (handler != null) {
                    val message = Message.obtain(handler, R.id.qr_decode_succeeded, rawResult)
                    val bundle = Bundle()
                    // Compress ViewFinder image to bitmap
                    val scaleSource = source!!
                    // renderThumbnail yields ARGB pixels at half the crop size, with
                    // thumbnailWidth serving as both the row stride and the width.
                    val middle = scaleSource.renderThumbnail()
                    val factor = scaleSource.thumbnailWidth
                    val result = Bitmap.createBitmap(middle, 0,
                            factor,
                            factor,
                            scaleSource.thumbnailHeight,
                            Bitmap.Config.ARGB_8888)
                    val outputStream = ByteArrayOutputStream()
                    result.compress(Bitmap.CompressFormat.JPEG, 50, outputStream)
                    bundle.putByteArray(BARCODE_BITMAP, outputStream.toByteArray())
                    // The factor maps thumbnail coordinates to crop coordinates; a 600 px wide
                    // crop gives a 300 px thumbnail and a factor of 0.5.
                    bundle.putFloat(BARCODE_SCALED_FACTOR, factor.toFloat() / scaleSource.width)
                    message.data = bundle
                    message.sendToTarget()
                }
            } else if (handler != null) {
                val message = Message.obtain(handler, R.id.qr_decode_failed)
                message.sendToTarget()
            }
        } else if (message.what == R.id.qr_quit) {
            // Quitting the looper lets DecoderThread.run return.
            running = false
            Looper.myLooper()?.quit()
        }
    }

    companion object {
        private val TAG = DecodeHandler::class.java.simpleName
        const val BARCODE_BITMAP = "barcode_bitmap"
        const val BARCODE_SCALED_FACTOR = "barcode_scaled_factor"
    }

}

/*
 * Runs a looper thread that owns the DecodeHandler. Callers reach that handler through getHandler,
 * which waits on a latch until run has created it.
 */
package app.scan

import android.os.Handler
import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.ResultPointCallback
import java.util.EnumSet
import java.util.concurrent.CountDownLatch

class DecoderThread constructor(private val callback: DecodeCallback, resultCallback: ResultPointCallback) : Thread() {
    private var handler: Handler? = null
    /**
     * The hints combine the six ScanFormats groups, with any duplicates merged by the EnumSet, and
     * add the result point callback.
     */
    private val readerLazy by lazy {
        val decodeFomats = EnumSet.noneOf(BarcodeFormat::class.java)

        decodeFomats.addAll(ScanFormats.QR_CODE_PRODUCT_FORMATS)
        decodeFomats.addAll(ScanFormats.QR_CODE_ONE_D_FORMATS)
        decodeFomats.addAll(ScanFormats.QR_CODE_QR_CODE_FORMATS)
        decodeFomats.addAll(ScanFormats.QR_CODE_DATA_MATRIX_FORMATS)
        decodeFomats.addAll(ScanFormats.QR_CODE_AZTEC_FORMATS)
        decodeFomats.addAll(ScanFormats.QR_CODE_PDF417_FORMATS)

        return@lazy mapOf(
                DecodeHintType.POSSIBLE_FORMATS to decodeFomats,
                DecodeHintType.NEED_RESULT_POINT_CALLBACK to resultCallback
        )
    }
    private val handlerReady = CountDownLatch(1)

    fun getHandler(): Handler? {
        try {
            // If the thread is interrupted while waiting, the handler may still be null when
            // returned.
            handlerReady.await()
        } catch (ie: InterruptedException) {
            // continue
        }
        return handler
    }

    override fun run() {
        Looper.prepare()
        // Created after Looper.prepare so the handler binds to this thread's looper; loop then
        // blocks until qr_quit quits it.
        handler = DecodeHandler(callback, readerLazy)
        handlerReady.countDown()
        Looper.loop()
    }
}

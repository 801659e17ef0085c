/*
 * Shows a share sheet and sends WeChat shares through the WeChat SDK. showShareDialog builds a
 * ShareBottomSheet, saves a white-backed copy of the banner asset as its attachment, and gives it
 * a ShareTargetHandler as packageFilter. When the sheet calls that handler with a target activity
 * name, the handler sets the sheet's subject and text, then either sends a web-page message
 * through shareToWeChat or dismisses the sheet. The open sheet is kept in shareDialog, which the
 * handler and a lifecycle observer clear.
 */
package com.zalvolia.health.app.mgm.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.hangseng.gbawellness.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.ui2.BitmapHelper
import app.ui2.CanvasFiller
import app.listeners.SessionManager
import app.share2.ShareBottomSheet
import app.share2.ShareDialogController
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class ShareHelper(lifecycleOwner: LifecycleOwner) {
    var shareDialog: ShareBottomSheet? = null

    init {
        // Ties the sheet to the owner's lifetime: on ON_DESTROY it is dismissed and the reference
        // dropped, so the helper holds no sheet past its owner.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    shareDialog?.dismiss()
                    shareDialog = null
                }
            }
        })
    }

    fun showShareDialog(context: Context, getTitle: (String) -> String, getContent: (String) -> String?, extraText: String?, withText: Boolean) {
        // Any earlier sheet is dismissed first, so this helper keeps at most one sheet open.
        shareDialog?.dismiss()
        val mShareBottomSheet = ShareBottomSheet(context, ShareDialogController()).apply {

            packageFilter = ShareTargetHandler(getTitle, getContent, withText, extraText, this, this@ShareHelper, context)

            val assetFile = context.assets.open("images/banner_bak.png")
            val oliveIconFile = File(context.filesDir, "olive-icon.png")
            val outputStream = FileOutputStream(oliveIconFile)
            val canvasFiller = CanvasFiller(Color.WHITE)
            val sourceBitmap = BitmapFactory.decodeStream(assetFile)
            val oliveIconBitmap = Bitmap.createBitmap(sourceBitmap?.width ?: 0, sourceBitmap?.height ?: 0, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(oliveIconBitmap)
            // fill the background before drawing the icon on top
            canvasFiller.invoke(canvas)
            checkNotNull(sourceBitmap) { "source bitmap is null!" }
            canvas.drawBitmap(sourceBitmap, 0f, 0f, null)
            // JPEG stores no alpha, so the white fill decides the colour of any transparent part
            // of the banner in the saved file.
            oliveIconBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
            attachment = oliveIconFile
        }
        shareDialog = mShareBottomSheet
        mShareBottomSheet.show()
    }

    /**
     * Target callback given to the sheet: it receives two strings, and only the second, the chosen
     * activity name, is read.
     */
    private class ShareTargetHandler(
        private val getTitle: (String) -> String,
        private val getContent: (String) -> String?,
        private val withText: Boolean,
        private val extraText: String?,
        private val sheet: ShareBottomSheet,
        private val helper: ShareHelper,
        private val context: Context,
    ) : (String, String) -> Boolean {

        override fun invoke(p1: String, activityName: String): Boolean {
            val title = getTitle(activityName)
            val content = getContent(activityName)

            // The title comes first, then content and extra text, each followed by a blank line
            // when present; e.g. title "T", content "C", withText true and extraText "U" give
            // "T\n\nC\n\nU", and an empty content drops its part, giving "T\n\nU".
            val actualText = "$title\n\n${if (TextUtils.isEmpty(content)) "" else "$content\n\n"}${if (withText) extraText else ""}"
            sheet.subject = title
            sheet.text = actualText

            // ShareImgUI goes to the chat scene and ShareToTimeLineUI to the timeline, both
            // returning true; any other name dismisses the sheet with result true, clears the
            // helper's reference and returns false.
            return when (activityName) {
                "com.tencent.mm.ui.tools.ShareImgUI" -> {
                    // The description falls back from non-empty content to extraText, then to an
                    // empty string.
                    shareToWeChat(helper, context, title, content.takeIf { !TextUtils.isEmpty(it) } ?: extraText ?: "", extraText, SendMessageToWX.Req.WXSceneSession)
                    true
                }
                "com.tencent.mm.ui.tools.ShareToTimeLineUI" -> {
                    shareToWeChat(helper, context, title, content.takeIf { !TextUtils.isEmpty(it) } ?: extraText ?: "", extraText, SendMessageToWX.Req.WXSceneTimeline)
                    true
                }
                else -> {
                    helper.shareDialog?.dismissWithResult(true)
                    helper.shareDialog = null
                    false
                }
            }
        }
    }

    companion object {
        /**
         * Builds a web-page message whose link is extraText and whose description is content,
         * attaches a thumbnail shrunk toward 32768 bytes when a bitmap can be made, and sends it
         * to the given scene.
         */
        @JvmStatic
        fun shareToWeChat(helper: ShareHelper, context: Context, title: String, content: String, extraText: String?, wxTarget: Int) {
            val webpage = WXWebpageObject().also {
                it.webpageUrl = extraText
            }
            val message = WXMediaMessage(webpage).apply {
                this.title = title
                this.description = content
            }
            // The ic_sharing drawable is used only when opening or decoding the asset throws; a
            // null decode leaves sourceBitmap null, and the message is then sent without
            // thumbData.
            val sourceBitmap: Bitmap? = try {
                context.assets.open("images/banner_bak.png").let { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                BitmapHelper.drawableToBitmap(ContextCompat.getDrawable(context, R.mipmap.ic_sharing))
            }
            sourceBitmap?.let { bitmap ->
                // crop to a square from the top-left corner
                val thumbBitmap = if (bitmap.height > bitmap.width) Bitmap.createBitmap(bitmap.width, bitmap.width, Bitmap.Config.ARGB_8888) else Bitmap.createBitmap(bitmap.height, bitmap.height, Bitmap.Config.ARGB_8888)
                // The side is the shorter edge and both rects match, so pixels are copied 1:1 from
                // the top-left; an 800x600 banner gives its left 600x600 square. The source is
                // recycled here and must not be used afterwards.
                Canvas(thumbBitmap).run {
                    drawBitmap(bitmap, Rect(0, 0, width, height), Rect(0, 0, width, height), null)
                    bitmap.recycle()
                }
                val baos = ByteArrayOutputStream()
                var options = 100
                // With PNG the quality value has no effect, so this first pass gives a lossless
                // copy that is decoded back to start the size check.
                thumbBitmap.compress(Bitmap.CompressFormat.PNG, options, baos)
                thumbBitmap.recycle()
                val imageData = baos.toByteArray()
                try {
                    baos.close()
                } catch (e: Exception) {
                }
                val contentBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
                val baos2 = ByteArrayOutputStream()
                contentBitmap.compress(Bitmap.CompressFormat.PNG, options, baos2)
                var localThumb = baos2.toByteArray()
                // Retries as JPEG, since PNG ignores quality. Quality drops 95, 90, …, 0, so there
                // are at most 20 retries. The loop stops once the data is at most 32768 bytes or
                // quality reaches 0.
                while (localThumb.size > 32 * 1024 && options >= 5) {
                    options -= 5
                    if (options < 0) {
                        options = 0
                    }
                    baos2.reset()
                    contentBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos2)
                    localThumb = baos2.toByteArray()
                }
                try {
                    baos2.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (!contentBitmap.isRecycled) {
                    contentBitmap.recycle()
                }
                // The last attempt's bytes are kept, even if still above 32768 bytes once quality
                // has reached 0.
                message.thumbData = localThumb
            }

            val req = SendMessageToWX.Req()
            req.transaction = "share-${System.currentTimeMillis()}"
            req.message = message
            req.scene = wxTarget

            // The app id comes from SessionManager.instance, and a new API object is created for
            // each send.
            WXAPIFactory.createWXAPI(context, SessionManager.instance.appId).sendReq(req)
        }
    }
}

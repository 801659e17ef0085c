/*
 * Binds a coupon detail layout from CouponDetailData: icon, title, a date line, an HTML
 * description, a code area chosen by coupon state, and an optional third-party use button. When
 * isExpiry is 2 and useTime is 0, every code view is hidden first. Then either the view that
 * codeStyle asks for is shown (QR, copyable text or Code 128 barcode), or effectiveStatus is shown
 * if the coupon is not yet effective. All other states grey the card and show a used or expired
 * icon. QR and barcode images are drawn by hand: ZXing output is packed into Int bit rows, then
 * expanded into ARGB pixels.
 */
package coupon

import actions.CopyCodeClickListener
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import click.ViewClickBinder
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.retrofit_data.entity.resposne.CouponDetailData
import com.zalvolia.retrofit_data.entity.resposne.TierMilestoneItem
import image.FragmentHelper
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.ByteMatrix
import com.google.zxing.qrcode.encoder.Encoder
import spans.CachedImageSpan
import app.ui2.HtmlFormatter
import app.ui2.TextViewBinder
import app.ui2.Utils
import java.util.EnumMap

class DefaultCouponBinder(context: Context, mi: TierMilestoneItem?) : CouponBinder(
    context,
    mi
) {

    /**
     * Invokes block immediately with view; nothing is stored or registered as a listener.
     */
    override fun setOnClick(
        view: View,
        block: (View) -> Unit
    ) {
        block(view)
    }

    override fun bind(view: View, item: CouponDetailData) {
        // Finds the fragment hosting view. A lookup error, or a result that is not a BaseFragment,
        // throws inside the try and is swallowed, leaving fragment null.
        var fragment: BaseFragment? = null
        try {
            fragment = FragmentHelper.findFragment(view) as BaseFragment?
        } catch (ignored: Exception) {

        }
        // Prefers the fragment's activity. With no fragment, or an activity that is not a
        // BaseActivity, it falls back to the constructor context, and that cast throws
        // ClassCastException if the context is not a BaseActivity.
        var activity: BaseActivity? = fragment?.activity as? BaseActivity
        if (activity == null) {
            activity = context as BaseActivity
        }
        val requestBuilder = FragmentHelper.with(view).load(
            item.attachmentUrl
        )
        val imageView = view.findViewById<ImageView>(R.id.iv_icon)
        requestBuilder.into(imageView)
        view.findViewById<TextView>(R.id.tv_title).text = item.name
        var tv = view.findViewById<TextView>(R.id.tv_expiry)
        // An effective coupon shows its expiry; otherwise the line shows a valid-from date behind
        // a leading image. Both times are multiplied by 1000 before Utils.formatTime, so a stored
        // 5 reaches it as 5000.
        val date = if (item.isEffective) {
            val context = view.context
            Utils.formatTime(
                1000 * item.expiryTime,
                context.getString(com.hangseng.gbawellness.R.string.coupon_expiry_date)
            )
        } else {
            // The end index 4 used in setSpan below is the length of this "icon" prefix, so the
            // two must change together.
            val spannableStringBuilder = SpannableStringBuilder(
                "icon " + Utils.formatTime(
                    1000 * item.effectiveDateTime,
                    view.context.getString(com.hangseng.gbawellness.R.string.coupon_date_valid_from)
                )
            )
            // Replaces the "icon" placeholder with the effective-date image
            spannableStringBuilder.setSpan(
                CachedImageSpan(
                    view.context,
                    com.hangseng.gbawellness.R.mipmap.icon_coupon_effective_date
                ),
                0,
                4,
                33
            )
            spannableStringBuilder
        }
        tv.text = date
        val article = HtmlFormatter.lazyHtml(item.description, null, true)
        article.trimmed = true
        TextViewBinder.applyText(
            view.findViewById<TextView>(R.id.tv_desc),
            article
        )
        // Only this branch can show a code. Every code view is hidden first, so binding the same
        // view again never keeps views left by an earlier codeStyle. Each case below turns back on
        // only the views it uses, and a codeStyle other than 1, 2 or 3 leaves them all hidden.
        if (item.isExpiry == 2 && item.useTime == 0) {
            var imageView2 = view.findViewById<ImageView>(R.id.bg_pic)
            imageView2.setImageResource(com.hangseng.gbawellness.R.drawable.bg_coupon_detail)
            view.findViewById<View>(R.id.bg_solid).setBackgroundColor(Color.parseColor("#ddf7ea"))
            view.findViewById<TextView>(R.id.code_title).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_promotion_code).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_status).visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_bar_code).visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_qr_code).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_qr_code).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_unreached_date).visibility = View.GONE
            if (item.isEffective) {
                val codeStyle = item.codeStyle
                if (codeStyle == 1) {
                    // Styles 1 and 3 draw a scannable image and both pass 255 to
                    // Utils.setScreenBrightness with the resolved activity; text style 2 leaves
                    // brightness alone.
                    Utils.setScreenBrightness(activity, 255)
                    view.findViewById<ImageView>(R.id.iv_qr_code).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_qr_code).visibility = View.VISIBLE
                    // The QR side is 178dp converted to pixels. qrBitmap returns null for an empty
                    // code or any encoding failure, which leaves iv_qr_code without a bitmap while
                    // tv_qr_code still shows its text.
                    val dpToPx = Utils.dpToPx(view.context, 178.0f)
                    imageView2 = view.findViewById<ImageView>(R.id.iv_qr_code)
                    val createQRCode = qrBitmap(
                        item.code, dpToPx
                    )
                    imageView2.setImageBitmap(createQRCode)
                    // The image encodes code while the caption shows generateCodeContent; the two
                    // fields are read independently.
                    view.findViewById<TextView>(R.id.tv_qr_code).text = item.generateCodeContent
                } else if (codeStyle == 2) {
                    view.findViewById<TextView>(R.id.code_title).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_promotion_code).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_status).visibility = View.VISIBLE
                    // Text style shows the code as text and turns tv_status into an enabled copy
                    // button. CopyCodeClickListener receives that view and the whole coupon.
                    view.findViewById<TextView>(R.id.tv_promotion_code).text =
                        item.generateCodeContent
                    var textView = view.findViewById<TextView>(R.id.tv_status)
                    textView.text = textView.context?.getString(com.hangseng.gbawellness.R.string.copy_text)
                    textView.isEnabled = true
                    textView.visibility = View.VISIBLE

                    ViewClickBinder.bindClick(
                        textView,
                        CopyCodeClickListener(
                            textView, item
                        )
                    )
                } else if (codeStyle == 3) {
                    Utils.setScreenBrightness(activity, 255)
                    view.findViewById<ImageView>(R.id.iv_bar_code).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_qr_code).visibility = View.VISIBLE
                    // The barcode width is the screen width less 70dp and its height is 100dp. For
                    // example, if getScreenWidth gives 1080 and dpToPx(70) gives 210, the
                    // requested width is 870.
                    val screenWidth =
                        Utils.getScreenWidth(view.context) - Utils.dpToPx(view.context, 70.0f)
                    val dpToPx2 = Utils.dpToPx(view.context, 100.0f)
                    imageView2 = view.findViewById<ImageView>(R.id.iv_bar_code)
                    val bitmapFromCode = code128Bitmap(
                        item.code, screenWidth, dpToPx2
                    )
                    imageView2.setImageBitmap(bitmapFromCode)
                    view.findViewById<TextView>(R.id.tv_qr_code).text = item.generateCodeContent
                }
            } else {
                // Not yet effective: no code is drawn, and tv, reused here, now points at
                // tv_unreached_date to show effectiveStatus.
                tv = view.findViewById<TextView>(R.id.tv_unreached_date)
                tv.visibility = View.VISIBLE
                tv.text = item.effectiveStatus
            }
        } else {
            // Any other state gets a grey background and no code views, and icon_status shows used
            // when useTime is nonzero, otherwise expired. A coupon with isExpiry 2 but a nonzero
            // useTime lands here as used.
            view.findViewById<ImageView>(R.id.bg_pic)
                .setImageResource(com.hangseng.gbawellness.R.drawable.bg_coupon_detail_gay)
            view.findViewById<View>(R.id.bg_solid).setBackgroundColor(Color.parseColor("#ededed"))
            view.findViewById<TextView>(R.id.tv_status).visibility = View.GONE
            view.findViewById<TextView>(R.id.code_title).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_promotion_code).visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_qr_code).visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_bar_code).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_qr_code).visibility = View.GONE
            var tv2 = view.findViewById<ImageView>(R.id.icon_status)
            tv2.visibility = View.VISIBLE
            tv2.setImageResource(
                if (item.useTime != 0) com.hangseng.gbawellness.R.mipmap.icon_coupon_status_used else com.hangseng.gbawellness.R.mipmap.icon_coupon_status_expired
            )

        }
        // The use button appears only for a non-empty thirdPartyUrl. Its label follows the same
        // checks in order: usable first, then used when useTime is nonzero, else expired. Only the
        // usable case is enabled.
        if (TextUtils.isEmpty(item.thirdPartyUrl)) {
            view.findViewById<FrameLayout>(R.id.fl_use).visibility = View.GONE
        } else {
            view.findViewById<FrameLayout>(R.id.fl_use).visibility = View.VISIBLE
            var tv3 = view.findViewById<TextView>(R.id.tv_use)
            if (item.isExpiry == 2 && item.useTime == 0) {
                tv3.text = tv3.context?.getString(com.hangseng.gbawellness.R.string.coupon_use_now_4_90)
                tv3.isEnabled = true
            } else if (item.useTime != 0) {
                tv3.text = tv3.context?.getString(com.hangseng.gbawellness.R.string.coupon_tab_used)
                tv3.isEnabled = false
            } else {
                tv3.text = tv3.context?.getString(com.hangseng.gbawellness.R.string.coupon_tab_expired)
                tv3.isEnabled = false
            }

            // The listener gets the activity resolved above and the fragment, which is null when
            // no hosting BaseFragment was found.
            ViewClickBinder.bindClick(
                tv3,
                CouponUseClickListener(
                    item,
                    activity,
                    view.findViewById<TextView>(R.id.tv_use),
                    fragment
                ),
            )
        }
    }

    /**
     * Sets CHARACTER_SET to UTF-8 only if some char has a code above 255. For example, "AB12" gets
     * no charset, so ZXing's default applies, while any character coded 256 or higher switches to
     * UTF-8. Error correction H and margin 1 are always added, and both bitmap builders use these
     * hints.
     */
    private fun buildHints(content: String): EnumMap<EncodeHintType, Any> {
        var charset: String? = null
        val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
        var index = 0
        while (true) {
            if (index >= content.length) {
                break
            }
            if (content[index].code > 255) {
                charset = "UTF-8"
                break
            }
            ++index
        }
        if (charset != null) {
            hints[EncodeHintType.CHARACTER_SET] = charset
        }
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        hints[EncodeHintType.MARGIN] = 1
        return hints
    }

    /**
     * Encodes content as Code 128 at the requested size, then crops to the enclosing rectangle of
     * set modules and redraws that area into a new bitmap, so the result can differ from width by
     * height. Empty content or any exception from encode returns null.
     */
    private fun code128Bitmap(content: String, width: Int, height: Int): Bitmap? {
        if (TextUtils.isEmpty(content)) {
            return null
        } else {
            val bitMatrix: BitMatrix?
            val hints = buildHints(content)
            try {
                bitMatrix = MultiFormatWriter().encode(
                    content, BarcodeFormat.CODE_128, width, height, hints
                )
            } catch (e: WriterException) {
                e.printStackTrace()
                return null
            } catch (e2: Exception) {
                return null
            }

            if (bitMatrix == null) return null

            // Crop to the enclosing rectangle: left, top, width, height
            val rect = bitMatrix.enclosingRectangle
            val cropWidth = rect[2]
            val cropHeight = rect[3]
            // Each side gets one pixel beyond the crop. The fill loop stops at cropWidth and
            // cropHeight, so that last column and row stay white; for example, an 870 by 300 crop
            // yields an 871 by 301 bitmap.
            val bitmapWidth: Int = cropWidth + 1
            val bitmapHeight: Int = cropHeight + 1
            if (bitmapWidth > 0 && bitmapHeight > 0) {

                // Packs one bit per pixel, 32 pixels per Int and rowSize Ints per row; for
                // example, a width of 871 needs (871 + 31) / 32 = 28 Ints.
                val rowSize = (bitmapWidth + 31) / 32
                val bits = IntArray(rowSize * bitmapHeight)

                for (x in 0 until cropWidth) {
                    for (y in 0 until cropHeight) {
                        if (bitMatrix.get(rect[0] + x, rect[1] + y)) {
                            // Pixel x sits in word x / 32 at bit x and 31, so x = 40 sets bit 8 of
                            // word 1 in row y.
                            val offset = x / 32 + y * rowSize
                            bits[offset] = bits[offset] or (1 shl (x and 31))
                        }
                    }
                }
                val pixelsArrays = IntArray(bitmapWidth * bitmapHeight)

                for (y in 0 until bitmapHeight) {
                    val rowOffset = y * bitmapWidth
                    for (x in 0 until bitmapWidth) {
                        // A set bit becomes -16777216 and a clear bit becomes -1, the ARGB values
                        // of Color.BLACK and Color.WHITE.
                        pixelsArrays[rowOffset + x] =
                            if (((bits[x / 32 + y * rowSize] ushr (x and 31)) and 1) != 0) -16777216 else -1
                    }
                }
                val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                bitmap.setPixels(pixelsArrays, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight)
                return bitmap
            } else {
                throw IllegalArgumentException("Both dimensions must be greater than 0")
            }
        }
    }

    /**
     * Encodes content as a level H QR ByteMatrix and scales it by a whole-number factor into a
     * widthAndHeight square anchored at the top left. Pixels past the last scaled module stay
     * white, and empty content or any exception in the try returns null.
     */
    private fun qrBitmap(content: String, widthAndHeight: Int): Bitmap? {
        if (TextUtils.isEmpty(content)) {
            return null
        }
        val rowSize: Int
        val bits: IntArray
        try {
            val hints = buildHints(content)
            val matrix = Encoder.encode(content, ErrorCorrectionLevel.H, hints).matrix as ByteMatrix?
                ?: throw IllegalStateException()
            val inputWidth = matrix.width
            val inputHeight = matrix.height
            // Output is never smaller than the matrix. For example, a 33-module matrix with
            // widthAndHeight 534 gives multiple 534 / 33 = 16, so modules fill 528 pixels and the
            // right and bottom 6 stay white.
            val outputWidth = if (widthAndHeight < inputWidth) inputWidth else widthAndHeight
            val outputHeight = if (widthAndHeight < inputHeight) inputHeight else widthAndHeight
            // Scale factor for each module, the smaller of both axes
            var multiple = outputWidth / inputWidth
            val multipleY = outputHeight / inputHeight
            if (multiple > multipleY) {
                multiple = multipleY
            }
            if (outputWidth <= 0 || outputHeight <= 0) {
                throw IllegalArgumentException("Both dimensions must be greater than 0")
            }
            rowSize = (outputWidth + 31) / 32
            bits = IntArray(rowSize * outputHeight)
            var inputY = 0
            var outputY = 0
            while (inputY < inputHeight) {
                var inputX = 0
                var outputX = 0
                while (inputX < inputWidth) {
                    // A value of 1 is a dark module, and it fills a multiple by multiple block at
                    // (outputX, outputY). The checks before the fill throw, and so return null, if
                    // that block would leave the output area.
                    if (matrix.get(inputX, inputY).toInt() == 1) {
                        if (outputY < 0 || outputX < 0) {
                            throw IllegalArgumentException("Left and top must be nonnegative")
                        }
                        if (multiple <= 0 || multiple <= 0) {
                            throw IllegalArgumentException("Height and width must be at least 1")
                        }
                        val right = multiple + outputX
                        val bottom = multiple + outputY
                        if (bottom > outputHeight || right > outputWidth) {
                            throw IllegalArgumentException("The region must fit inside the matrix")
                        }
                        for (y in outputY until bottom) {
                            val offset = rowSize * y
                            for (x in outputX until right) {
                                bits[x / 32 + offset] = bits[x / 32 + offset] or (1 shl (x and 31))
                            }
                        }
                    }
                    inputX++
                    outputX += multiple
                }
                inputY++
                outputY += multiple
            }
        } catch (e: Exception) {
            return null
        }

        val pixelsArrays = IntArray(widthAndHeight * widthAndHeight)
        for (y in 0 until widthAndHeight) {
            val rowOffset = y * widthAndHeight
            for (x in 0 until widthAndHeight) {
                pixelsArrays[rowOffset + x] =
                    if (((bits[x / 32 + y * rowSize] ushr (x and 31)) and 1) != 0) -16777216 else -1
            }
        }
        val bitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixelsArrays, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight)
        return bitmap
    }
}

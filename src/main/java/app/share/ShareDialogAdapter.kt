/*
 * Lists share targets in a dialog. Each bind picks an icon and a label by shareType, or by
 * activity name for generic targets, and stores a numeric tag that ShareTargetClickListener reads
 * for tracking. The "more" entry gets a listener in chooser mode and every other entry gets one
 * that launches the target's own intent. In both modes the intent is first offered to
 * intentHandler.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BitmapHelper
import app.ui2.Utils
import click.ViewClickBinder
import com.zalvolia.health.R
import share.ShareTarget

class ShareDialogAdapter(
    val context: Context,
    val items: List<ShareTarget>,
    val intentHandler: ((ShareTarget, Intent) -> Boolean)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Computed on first use as 4dp in pixels; toRoundCornerBitmap uses it to enlarge app icons.
     */
    val borderWidth: Int
        by lazy { Utils.dpToPx(context, 4f) }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ShareDialogViewHolder(
            LayoutInflater.from(context)
                .inflate(com.hangseng.gbawellness.R.layout.item_share_dialog, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val shareItem = items[position]

        when (shareItem.shareType) {
            1 -> {
                holder.itemView.findViewById<ImageView>(R.id.iconIv)
                    .setImageResource(com.hangseng.gbawellness.R.drawable.logo_email)
                holder.itemView.findViewById<TextView>(R.id.nameTv)
                    .text = "Email"
                // ShareTargetClickListener maps tags 5, 4, 2 and 3 to the tracking actions email,
                // sms, whatsapp and wechat.
                holder.itemView.tag = 5
            }

            2 -> {
                holder.itemView.findViewById<ImageView>(R.id.iconIv)
                    .setImageResource(com.hangseng.gbawellness.R.drawable.logo_sms)
                holder.itemView.findViewById<TextView>(R.id.nameTv)
                    .text = "SMS"
                holder.itemView.tag = 4
            }

            3 -> {
                holder.itemView.findViewById<ImageView>(R.id.iconIv)
                    .setImageResource(com.hangseng.gbawellness.R.drawable.logo_more)
                holder.itemView.findViewById<TextView>(R.id.nameTv)
                    .text = context.getString(com.hangseng.gbawellness.R.string.more)
                ViewClickBinder.bind(holder.itemView, ShareTargetClickListener(this, shareItem))
                // Returns early so the chooser-mode listener is not replaced by the direct-launch
                // listener bound at the end.
                return
            }

            else -> {
                if (shareItem.activityName == "com.whatsapp.ContactPicker") {
                    holder.itemView.findViewById<ImageView>(R.id.iconIv)
                        .setImageResource(com.hangseng.gbawellness.R.drawable.logo_whatsapp)
                    holder.itemView.findViewById<TextView>(R.id.nameTv)
                        .text = "WhatsApp"
                    holder.itemView.tag = 2
                } else if (shareItem.activityName == "com.tencent.mm.ui.tools.ShareImgUI") {
                    holder.itemView.findViewById<ImageView>(R.id.iconIv)
                        .setImageResource(com.hangseng.gbawellness.R.drawable.logo_wehchat)
                    holder.itemView.findViewById<TextView>(R.id.nameTv)
                        .text = context.getString(com.hangseng.gbawellness.R.string.wechatFriend)
                    holder.itemView.tag = 3
                } else {
                    // Other apps show their own icon, turned into a bitmap and rounded. If the
                    // provider is null or toBitmap returns null, neither the icon nor the name is
                    // set here, and no tag is set in this branch.
                    BitmapHelper.toBitmap(shareItem.drawable?.invoke())?.let { bitmap ->
                        holder.itemView.findViewById<ImageView>(R.id.iconIv)
                            .setImageBitmap(toRoundCornerBitmap(bitmap, borderWidth))
                        holder.itemView.findViewById<TextView>(R.id.nameTv)
                            .text = shareItem.appName
                    }
                }
            }
        }

        ViewClickBinder.bind(holder.itemView, ShareTargetClickListener(shareItem, this))
    }

    // Draws the bitmap enlarged by [border] on every side and masks it to a rounded shape
    private fun toRoundCornerBitmap(mBitmap: Bitmap, border: Int): Bitmap {
        // The output has the source's size, so whatever the enlarged draw puts outside it is cut
        // off.
        val output = Bitmap.createBitmap(mBitmap.width, mBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        paint.isAntiAlias = true
        val rect = Rect(0, 0, mBitmap.width, mBitmap.height)
        // Example: a 96x96 icon with a 12px border is drawn into -12..108 and scaled to 120x120,
        // so only its middle 96 pixels show.
        val target = RectF(
            (rect.left - border).toFloat(),
            (rect.top - border).toFloat(),
            (rect.right + border).toFloat(),
            (rect.bottom + border).toFloat()
        )
        // Clears to fully transparent so pixels outside the rounded shape stay see-through.
        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawRoundRect(RectF(rect), 180f, 180f, paint)
        // Set after the rounded rect is drawn so that shape works as the mask: SRC_IN keeps bitmap
        // pixels only where the mask already has alpha.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(mBitmap, rect, target, paint)
        return output
    }

    class ShareDialogViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

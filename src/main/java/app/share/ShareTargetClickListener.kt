/*
 * Click handler for one share target, with the mode chosen by constructor argument order: mode 0
 * for the "more" entry and mode 1 for direct targets. In both modes intentHandler gets the first
 * chance, and the fallback launch runs only when it does not return true.
 */
package app.share

import android.content.Intent
import android.view.View
import app.ui2.LogInfoAction
import com.zalvolia.health.tealium.TrackManager
import app.bridge.Y
import share.ShareTarget

class ShareTargetClickListener private constructor(
    val shareType: Int,
    val adapter: ShareDialogAdapter,
    val shareItem: ShareTarget
) :
    View.OnClickListener {

    constructor(adapter: ShareDialogAdapter, shareItem: ShareTarget) : this(0, adapter, shareItem)
    constructor(shareItem: ShareTarget, adapter: ShareDialogAdapter) : this(1, adapter, shareItem)

    override fun onClick(v: View) {
        // Starts as the value from Y.a(1684). It is the chooser title in mode 0, and in mode 1 it
        // is the tracking action when the tag is none of 2 to 5.
        var action = Y.a(1684)

        if (shareType == 0) {
            if (adapter.intentHandler?.invoke(
                    shareItem,
                    shareItem.intent
                ) != true
            ) {
                // Copying the intent keeps the image type change off the target's own intent.
                val i = Intent(shareItem.intent)
                i.type = "image/*"
                adapter.context.startActivity(Intent.createChooser(i, action))
            }
        } else {
            val logAction = LogInfoAction("BottomShareDialog", "package name is ${shareItem.activityName}")
            // Debug log, skipped in the PRO build
            if ("PRO" != "PRO") {
                logAction.invoke()
            }

            // Tracking runs only for views with a tag, which the adapter sets on the email, SMS,
            // WhatsApp and WeChat rows.
            v.tag?.let {
                TrackManager.cache("share_item_event_category", "social")

                when (it.toString().toInt()) {
                    2 -> action = "whatsapp"
                    3 -> action = "wechat"
                    4 -> action = "sms"
                    5 -> action = "email"
                }

                TrackManager.cache("share_item_event_action", action)

                TrackManager.getInstance().trackByName("share-item")
            }

            if (adapter.intentHandler?.invoke(
                    shareItem,
                    shareItem.intent
                ) != true
            ) {
                // Assigning flags replaces any flags already on the intent. NEW_TASK lets the
                // launch start from a non-Activity context.
                shareItem.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                adapter.context.startActivity(shareItem.intent)
            }
        }
    }
}

/*
 * Handles message 20004, which the mission list posts. It reloads the detail of the current theme,
 * finds the mission that matches the tapped item, and acts only when that mission has status 3 and
 * redirect info. Redirect type 1 either opens a dynamic detail, when the page is 25, or dispatches
 * a message type through MessageCenter. Every other redirect type goes through an app download
 * prompt.
 */
package app.weldetor

import android.os.Bundle
import android.os.Message
import androidx.core.os.bundleOf
import app.basic.rx.OpenActivityWithBundleCallback
import app.download.AppDownloadPrompter
import app.message.GBAMessage
import com.zalvolia.health.app.weldetor.WeldeTorActivity
import com.zalvolia.health.push.MessageCenter

class WeldeTorMessageHandler(private val activity: WeldeTorActivity) :
        Function2<android.os.Message, android.os.Message, Unit> {
    override fun invoke(kIndex: android.os.Message, kOffset: android.os.Message) {
        if (kIndex.what == 20004) {
            // When no theme detail has been loaded yet, the message is ignored.
            val mItemSize = activity.themeDetail ?: return

            // The redirect comes from this freshly loaded mission list, not from the tapped item's
            // data.
            activity.presenter.loadWeldeTorDetail(mItemSize.data.id) { data ->
                if (data.data.missionList.isNotEmpty()) {
                    // The message object must be a LuckyCountItem, as MissionListAdapter posts it.
                    val mCurPosition = kIndex.obj as LuckyCountItem

                    // A mission matches when its id equals the item's sortOrder; when none
                    // matches, the callback ends.
                    val mPosition = data.data.missionList
                            .find { t -> t.id == mCurPosition.sortOrder } ?: return@loadWeldeTorDetail

                    val redirectInfo = mPosition.redirectInfo
                    if (redirectInfo != null && mPosition.status == 3) {
                        if (redirectInfo.redirectType == 1) {
                            if (redirectInfo.redirectPage == 25) {
                                try {
                                    // This navigates only when the activity has a navigator.
                                    activity.navigator?.openDynamicDetail(Integer.parseInt(redirectInfo.displayedId))
                                } catch (e: Exception) {
                                    // an id that is not a number opens nothing
                                }
                            } else {
                                // When the page number maps to no message type, nothing is
                                // dispatched.
                                val messageType = GBAMessage.typeOf(redirectInfo.redirectPage)
                                if (messageType != null) {
                                    var bundle: Bundle? = null
                                    when (messageType) {
                                        // Only coupon detail gets a bundle, holding the displayed
                                        // id under "id"; every other type is opened with a null
                                        // bundle.
                                        GBAMessage.MessageType.TYPE_COUPON_DETAIL -> bundle = bundleOf("id" to redirectInfo.displayedId)
                                        else -> {
                                        }
                                    }
                                    MessageCenter(activity, OpenActivityWithBundleCallback(activity, bundle))
                                            .dispatcher.dispatch(messageType, false)
                                }
                            }
                        } else {
                            mPosition.redirectInfo?.let {
                                // The prompt is given the link type and web site, and
                                // OpenRedirectAction is the action to run.
                                AppDownloadPrompter(activity, OpenRedirectAction(activity, it))
                                        .showPrompt(it.linkType, it.webSit, activity)
                            }
                        }
                    }
                }
            }

        }
    }

}

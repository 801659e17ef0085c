/*
 * Click callback for message-center items that shows a notification badge numbered from the item's
 * position; the MessageCenterInfo itself is not read.
 */
package com.zalvolia.health.app.step

import android.view.View
import com.zalvolia.retrofit_data.entity.resposne.MessageCenterInfo
import app.notification.BadgeUtils

class MessageCenterClickHandler(
    val view: View
) : (MessageCenterInfo, Int) -> Unit {

    //==============================Override方法================================//
    override fun `invoke`(info: MessageCenterInfo, index: Int) {
        with(view) {
            (index + 1).toString().apply {
                BadgeUtils.showNotification(
                    context,
                    "$this",
                    "4896",
                    "a",
                    "b",
                    1
                )
            }
        }
    }

}

/*
 * Shows one message-center item taken from the launching intent: its creation time, title,
 * introduction and a view-detail button. onCreate fills the views from the item and binds the
 * button. onClick hands the same item's catage and messageId to the MessageCenter router.
 */
package com.zalvolia.health.app.msg.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.push.MessageCenter
import com.zalvolia.retrofit_data.entity.resposne.MessageCenterInfo
import com.hangseng.gbawellness.R
import click.bindClick
import app.common.api.ToolbarHelper
import app.bridge.Y
import app.basic.rx.OpenActivityCallback
import app.ui2.Utils
import app.ui2.applyText

class MessageCenterDetailsActivity : BaseActivity(), View.OnClickListener {
    /**
     * Null when the intent has no MessageCenterInfo under this key, so every use goes through a
     * null check.
     */
    private val messageInfo by lazy {
        intent.getParcelableExtra<MessageCenterInfo>(Y.a(4015))
    }

    override fun onClick(v: View?) {
        val messageInfo = messageInfo
        when (v?.id) {
            R.id.message_center_view_detail -> {
                messageInfo?.let {
                    // A new MessageCenter is built on each click. The pair holds catage and
                    // messageId converted to a string.
                    MessageCenter(this, OpenActivityCallback(this)).router
                        .dispatch(Pair(it.catage, it.messageId.toString()), true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_center_details)
        val toolbarHelper = ToolbarHelper(
            this, findViewById<Toolbar>(R.id.toolBar)
        )
        toolbarHelper.setTitle(getString(R.string.message_center_details_title))
        messageInfo?.let {
            // createTime is multiplied by 1000 before formatting, so a value of 60 is passed on as
            // 60000.
            findViewById<TextView>(R.id.tv_details_time).text =
                Utils.formatTime(it.createTime * 1000, getString(R.string.year_month_day_time_formatter))
            findViewById<TextView>(R.id.tv_details_title).applyText(
                Utils.html2Text(it.title).apply { trimmed = true }
            )
            findViewById<TextView>(R.id.tv_details_desc).applyText(
                Utils.html2Text(it.introduction).apply { trimmed = true }
            )
            // catage 3 hides the button and any other value shows it. When messageInfo is null,
            // neither branch runs and the layout's default visibility stays.
            if (it.catage == 3) {
                findViewById<TextView>(R.id.message_center_view_detail).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.message_center_view_detail).visibility = View.VISIBLE
            }
        }
        // Bound even when messageInfo is null; in that case onClick does nothing.
        findViewById<TextView>(R.id.message_center_view_detail).bindClick(this)

    }
}

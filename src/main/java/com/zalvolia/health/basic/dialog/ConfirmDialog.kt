package com.zalvolia.health.basic.dialog

import android.content.Context

/**
 * Written from its callers: setData keeps the title, the content and the confirm action, which
 * ViewClickHandler runs before dismissing the dialog.
 */
class ConfirmDialog(context: Context) : BaseAlertDialog(context) {
    var titleText: String? = null
    var contentText: String? = null
    var onConfirm: (() -> Unit)? = null

    fun setData(eventFun: () -> Unit, title: String, content: String) {
        onConfirm = eventFun
        titleText = title
        contentText = content
    }
}

/*
 * Full-screen dimmed dialog that passes itself to the callback at the end of onCreate, after the
 * window is sized, so the caller supplies the content.
 */
package com.zalvolia.health.basic.dialog

import android.content.Context
import android.os.Bundle
import android.view.WindowManager

class ToastDialog constructor(context: Context, val callback: (ToastDialog) -> Unit) :
    BaseAlertDialog(context) {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setDimAmount(0.5f)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        callback.invoke(this)
    }
}

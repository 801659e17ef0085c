/*
 * Dialog base that records each shown instance by hash code in a shared map and sends key events
 * to the owning activity when it was built from an Activity. It also dismisses itself when that
 * activity's lifecycle reaches destroy. Entries are added in show and removed in dismiss.
 * Observing starts in onCreate, and only when the activity is a LifecycleOwner.
 */
package com.zalvolia.health.basic.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.hangseng.gbawellness.R
import dialog.WeakListenerDialog

open class BaseAlertDialog constructor(context: Context, themeResId: Int = R.style.DialogTheme) :
    WeakListenerDialog(context, themeResId), LifecycleObserver {
    @JvmField
    var ownerActivity: Activity? = null

    init {
        if (context is Activity) {
            this.ownerActivity = context
        }
    }

    companion object {
        // Hash codes of the dialogs that are currently shown
        val shownDialogs: HashMap<Int, Void?> by lazy { HashMap<Int, Void?>() }
    }

    override fun dismiss() {
        shownDialogs.remove(hashCode())
        super.dismiss()
    }

    /**
     * While ownerActivity is set, the activity's key handling replaces the dialog's own.
     */
    public override fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean {
        return if (ownerActivity != null) {
            ownerActivity!!.dispatchKeyEvent(keyEvent)
        } else {
            super.dispatchKeyEvent(keyEvent)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lifecycleOwner = ownerActivity as? LifecycleOwner
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    /**
     * This runs only after onCreate has registered the dialog as an observer. The isShowing check
     * skips dismissing a dialog that is already closed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (isShowing) {
            dismiss()
        }
    }

    override fun show() {
        shownDialogs.put(hashCode(), null)
        super.show()
    }
}

/*
 * Base dialog fragment that builds its dialog as a WeakListenerDialog, turns a back-key release
 * into the overridable onBackPressed, and passes messages to and from MainApplication. secure must
 * be set before onCreateDialog and isTranslucent before onStart, since each is read only there. A
 * callback registered with observeDismiss runs once on the next dismiss and is then dropped.
 */
package com.zalvolia.health.basic

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.zalvolia.health.app.MainApplication
import dialog.WeakListenerDialog
import app.bridge.Y

open class BaseDialogFragment : AppCompatDialogFragment(), DialogInterface.OnKeyListener {

    companion object {
        private val TAG = Y.a(2692)
    }

    var secure = false
    /**
     * The setter is given the JVM name updateTranslucent because its default name would clash with
     * the setTranslucent method below.
     */
    @set:JvmName("updateTranslucent")
    var isTranslucent = false
    private var dismissFun: ((this_: BaseDialogFragment) -> Unit)? = null

    fun observe(observer: (m: Message, lastMessage: Message?) -> Unit) {
        (context?.applicationContext as? MainApplication)?.bindObserver(this, observer)
    }

    fun setTranslucent(translucent: Boolean) {
        isTranslucent = translucent
    }

    fun observeDismiss(dismiss: (this_: BaseDialogFragment) -> Unit) {
        dismissFun = dismiss
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The key listener is set here, once the dialog exists, so back presses reach onKey.
        dialog?.setOnKeyListener(this)
    }

    open fun onBackPressed() {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return WeakListenerDialog(requireContext(), this.theme).also {
            if (secure) {
                it.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissFun?.invoke(this)
        dismissFun = null
        super.onDismiss(dialog)
    }

    /**
     * Only the release of the back key is consumed; its press and all other keys return false and
     * keep the dialog's default handling. A null event for the back key throws at the non-null
     * assertion.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event!!.action == KeyEvent.ACTION_UP) {
                val logTag = TAG
                val msg = "On Back Button Click"
                val log = { Log.d(logTag, msg) }
                // Logging only runs outside the PRO build
                if ("PRO" != "PRO") {
                    log()
                }
                // A non-cancelable dialog still consumes the release, so back does nothing.
                if (isCancelable) {
                    onBackPressed()
                }
                return true
            }
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        if (isTranslucent) {
            // Color 0 is fully transparent, so the window's default background disappears.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    fun sendMessage(msg: Message) = (context?.applicationContext as? MainApplication)?.postMessage(msg)

    /**
     * Adds the fragment with a plain commit; an IllegalStateException, such as one from committing
     * after state was saved, is caught, so the dialog is simply not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().add(this, tag).commit()
        } catch (e: IllegalStateException) {
            val logTag = TAG
            val msg = "show dialog failed."
            val log = { Log.e(logTag, msg, e) }
            // Logging only runs outside the PRO build
            if ("PRO" != "PRO") {
                log()
            }
        }
    }
}

/*
 * Bottom sheet dialog fragment whose content is set by setContentView before the view is created,
 * either as a layout resource or as a ready view, with an optional callback run on the created
 * view. Showing goes through a BottomSheetStack. A sheet opened with showBy shares its parent's
 * stack, and dismissing a sheet unwinds that stack to its tag. The back key, on release, runs
 * onBackPressed only when the sheet is cancelable. On each start, the sheet is forced to full
 * height and expanded.
 */
package com.zalvolia.health.basic

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import app.toolbar.BottomSheetStack
import app.ui2.LogInfoAction
import com.zalvolia.health.app.MainApplication
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hangseng.gbawellness.R
import dialog.WeakBottomSheetDialog

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), DialogInterface.OnKeyListener {

    var secure: Boolean = false

    private var layout: Int? = null
    private var mView: View? = null
    private var fn: ((View) -> Unit)? = null

    companion object {
        const val TAG = "BaseBottomSheetDialogFragment"
    }


    /**
     * Set by show or showBy; sheets opened from one another share its stack.
     */
    var work: BottomSheetStack? = null
    /**
     * The two setContentView overloads clear each other's value, so the last call decides what
     * onCreateView returns.
     */
    fun setContentView(view: View, fn: ((View) -> Unit)? = null) {
        layout = null
        mView = view
        this@BaseBottomSheetDialogFragment.fn = fn
    }

    fun setContentView(@LayoutRes layoutRes: Int, fn: ((View) -> Unit)? = null) {
        mView = null
        layout = layoutRes
        this@BaseBottomSheetDialogFragment.fn = fn
    }

    open fun showBy(fragment: BaseBottomSheetDialogFragment, tag: String?, bundle: Bundle? = null) {
        // The parent must already have been shown through a stack, otherwise the !! throws.
        val workByFragment = fragment.work!!
        // A new BottomSheetStack on the parent's fragment manager reuses the parent's stack, so
        // dismissal order spans both sheets.
        work = BottomSheetStack(workByFragment.fragmentManager).apply {
            this.stack = fragment.work!!.stack
        }
        work?.show(this, tag ?: javaClass.simpleName)
    }

    override fun onActivityCreated(activity: Bundle?) {
        super.onActivityCreated(activity)
        dialog?.setOnKeyListener(this)
    }

    open fun onBackPressed() {
        dismiss()
    }

    override fun onCreate(outState: Bundle?) {
        super.onCreate(outState)
        if (secure) {
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Must run before the dialog is built in onCreateDialog, which reads the theme set here.
        setStyle(STYLE_NO_TITLE, R.style.TranslucentBottomSheetDialogTheme)
        (activity as? BaseActivity)?.onFragmentAttached(this)
    }

    /**
     * FLAG_SECURE is applied here, on the dialog's own window as it is built.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return WeakBottomSheetDialog(
            requireContext(),
            theme
        ).also { dialog ->
            if (secure) {
                dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val tempLayout = layout
        return if (tempLayout != null) {
            inflater.inflate(tempLayout, container, false)
        } else {
            // Throws when neither a layout nor a view was supplied.
            return mView ?: throw java.lang.NullPointerException("you not call 'setContentView(..)' in onCreate.")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        (activity as? BaseActivity)?.onFragmentDetached(this)
        super.onDismiss(dialog)
        // Unwinds the shared stack to this sheet's tag after the activity hook has run.
        work?.dismissTo(tag)
        val logAction = LogInfoAction(TAG, "stack:$work")
        if ("PRO" != "PRO") {
            logAction.invoke()
        }
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the release is acted on and consumed; the press is returned unhandled, and a
            // release on a non-cancelable sheet is still swallowed so the dialog can't close.
            if (event!!.action == KeyEvent.ACTION_UP) {
                if (isCancelable) onBackPressed()
                return true
            }
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        setHeight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fn?.invoke(view)
    }

    fun sendMessage(msg: Message): Boolean? {
        // Returns null when the fragment is detached or the application isn't a MainApplication.
        return (context?.applicationContext as? MainApplication)?.postMessage(msg)
    }

    open fun setHeight() {
        dialog?.apply {
            findViewById<View>(R.id.design_bottom_sheet).apply {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                BottomSheetBehavior.from(this).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    val defaultDisplay = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val point = Point()
                    defaultDisplay.defaultDisplay.getRealSize(point)
                    // Peek height equals the full physical screen height, including system bars,
                    // so the sheet never rests half-open.
                    peekHeight = point.y
                }
            }
        }
    }

    @Suppress("SpellCheckingInspection")
    override fun show(manager: FragmentManager, tag: String?) {
        // Once a stack exists, no new one is made; super.show runs only while the stack reports it
        // is showing.
        work?.apply {
            if (showing) {
                super.show(manager, tag)
            }
            return
        }
        (BottomSheetStack(manager).also {
            work = it
        }).show(this@BaseBottomSheetDialogFragment, tag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

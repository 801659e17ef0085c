/*
 * Shows a bottom sheet of contact entries, and tapping an entry leads to a phone call to
 * CONTACT_NUM. onClick hands a CallAction to checkPermission, which runs it at once if every
 * permission in the companion array is granted. Otherwise it parks the action in lazyCallFunction
 * and requests the permissions. onRequestPermissionsResult runs the parked action with the current
 * grant state and clears it, and onDestroy clears it too.
 */
package com.zalvolia.health.app.agreement.fragment

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.zalvolia.health.basic.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hangseng.gbawellness.R
import click.bindClick
import kotlinx.android.synthetic.main.fragment_contact_us.*
import app.listeners.ClickDispatcher
import app.bridge.Y

class ContactUsFragment : BaseBottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Holds the pending action between requestPermissions and its result callback, and is null
     * when no request is pending.
     */
    private var lazyCallFunction: ((Boolean) -> Unit)? = null


    /*
     * 检查并获取动态权限
     * */
    private fun checkPermission(lazyCallFunction: (Boolean) -> Unit) {
        val context = requireContext()
        val permitted = permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        if (!permitted) {
            this.lazyCallFunction = lazyCallFunction
            requestPermissions(permissions, CODE)
        } else {
            //已经授过权了，直接 Call
            lazyCallFunction(true)
        }
    }


    override fun onClick(v: View?) {
        checkPermission(CallAction(v, this))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val lazyCallFunction = this.lazyCallFunction
        if (lazyCallFunction != null) {
            val context = requireContext()
            // Re-checks the live permission state instead of reading grantResults, so a cancelled
            // request with an empty grantResults still yields false and falls back to the dialer.
            lazyCallFunction(ContactUsFragment.permissions.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            })
        }
        // Cleared after every result, so a later callback with no new request runs nothing.
        this.lazyCallFunction = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_contact_us) {
            iv_close.bindClick(ClickDispatcher(this@ContactUsFragment))

            val linearLayout = layout_ContactList
            // Every direct child of the contact list routes to onClick, so an entry added to the
            // layout needs no code change.
            for (i in 0 until linearLayout.childCount) {
                linearLayout.getChildAt(i).bindClick(this@ContactUsFragment)
            }
        }
    }

    override fun setHeight() {
        dialog?.let {
            val bottomSheet: View = it.findViewById(R.id.design_bottom_sheet)
            // WRAP_CONTENT plus STATE_EXPANDED shows the whole sheet at its content height instead
            // of a partial peek.
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lazyCallFunction = null
    }

    companion object {

        const val CODE = 100
        const val CONTACT_NUM = "+852 0123 4567"

        @JvmField
        val permissions = arrayOf(Y.a(5898))
    }
}

/*
 * Shows the account deletion notice, with an underlined clickable span in its body that dials out
 * through DialCallAction. On a tap, the handler checks every permission in
 * ContactUsFragment.permissions. If all are granted, the action runs at once with true. If any is
 * missing, the action is parked in permissionCallback and the permissions are requested.
 * onRequestPermissionsResult then re-checks, runs the parked action with the outcome and clears
 * it.
 */
package com.zalvolia.health.app.home.mine.settings.account

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zalvolia.health.app.agreement.fragment.ContactUsFragment
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R
import spans.UnderlineWeakClickableSpan
import app.common.api.ToolbarHelper
import app.ui2.TextSpanHelper

class DeleteAccountBookActivity : BaseActivity() {
    /**
     * Id-to-view cache used by findCachedView.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    private val callClickHandler: (View) -> Unit = {

        val runnable = DialCallAction(this)

        //动态获取拨号权限
        var result = true//默认有权限
        for (permission in ContactUsFragment.permissions) {
            // A single denied permission makes result false; the loop keeps going, but the outcome
            // is the same.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                result = false
            }
        }
        //如果没有权限
        if (!result) {
            permissionCallback = runnable
            // onRequestPermissionsResult does not compare this request code; it relies only on
            // permissionCallback being set.
            ActivityCompat.requestPermissions(this, ContactUsFragment.permissions, 0x00000064)
        }
        //如果有权限
        else {
            runnable(true)
        }

    }

    /**
     * Only non-null results are stored, so an id that is not found is searched again on each call.
     */
    private fun findCachedView(id: Int) =
        viewCache[id] ?: delegate.findViewById<View>(id).also { it?.let { viewCache[id] = it } }

    /**
     * Action waiting for a permission result; it is null when no request is pending.
     */
    private var permissionCallback: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_account_book)

        val toolbar = findCachedView(
            com.zalvolia.health.R.id.toolBar
        ) as Toolbar
        ToolbarHelper(this, toolbar).setTitleRes(R.string.title_delete_account_book)

        (findCachedView(com.zalvolia.health.R.id.tv_content) as TextView).run {
            // Without LinkMovementMethod, the clickable span would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = TextSpanHelper.applySpans(getString(R.string.content_delete_account_book)) {
                val clickSpan = UnderlineWeakClickableSpan(callClickHandler)
                arrayOf<Any>(UnderlineSpan(), clickSpan)
            }
        }
    }

    //动态权限后的执行方法
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //有等待授权结果的回调时
        permissionCallback?.let { runnable ->
            var result = true//默认有权限
            // Re-checks the actual permission state instead of reading grantResults, so
            // permissions granted earlier also count.
            for (permission in ContactUsFragment.permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    result = false
                }
            }
            //有权限则直接拨打电话，否则打开拨号界面
            runnable(result)
        }
        // Cleared even when no callback was pending, so a later result cannot rerun an old action.
        permissionCallback = null
    }
}

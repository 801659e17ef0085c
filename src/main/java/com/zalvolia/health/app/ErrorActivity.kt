/*
 * Shows an error screen. The toolbar title and message come from Intent extras, and both are
 * refreshed when a new Intent reaches an existing instance. Views are looked up through a
 * per-instance cache keyed by id. onCreate sets the layout, wires the toolbar back action to
 * finish the activity, fills in the text, then binds a click handler to the message view.
 */
package com.zalvolia.health.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import click.ViewClickBinder
import app.ui2.ToolbarHelper
import app.listeners.ClickDispatcher
import app.bridge.NativeUtils
import java.util.LinkedHashMap

class ErrorActivity : BaseActivity() {
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Calls findViewById only on a cache miss. A null result is not cached, so a later call looks
     * it up again.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
    fun showErrorDetails(intent: Intent?) {
        // The title falls back to the error_title string when the Intent is null or lacks the
        // extra keyed by NativeUtils.getString(1204). The message gets null in either case.
        findCachedView(R.id.toolBar)!!.findViewById<TextView>(R.id.tv_title).text =
            intent?.getStringExtra(NativeUtils.getString(1204))
                ?: getString(com.hangseng.gbawellness.R.string.error_title)
        (findCachedView(R.id.txt_title) as TextView).text = intent?.getStringExtra("message")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.activity_global_error)

        ToolbarHelper(
            { findCachedView(R.id.toolBar)!! },
            null
        ).setBackAction {
            finishAfterTransition()
        }
        // 处理初始Intent
        showErrorDetails(intent)

        // 设置点击监听
        ViewClickBinder.bind(findCachedView(R.id.txt_title) as TextView, ClickDispatcher(this))
    }
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        showErrorDetails(intent)
    }
}

/*
 * A placeholder activity that shows a loading dialog with fade transitions, then runs a callback
 * once on the main thread. Other code sets pendingCallback before starting it; about 10 ms after
 * creation the callback is invoked and cleared. Back presses are ignored.
 */
package com.zalvolia.health.app

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.hangseng.gbawellness.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 空Activity用于消除 页面跳转时启动与跳转过渡动画的闪挠/空白
 **/
class PreventFlickerActivity : androidx.activity.ComponentActivity() {

    companion object {
        @JvmField
        var isActive = false

        @JvmField
        var currentInstance: PreventFlickerActivity? = null

        /**启动后在主线程执行一次的回调*/
        @JvmField
        var pendingCallback: (() -> Unit)? = null

    }

    override fun finish() {
        super.finish()

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private var loadingDialog: LoadingAnimationDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // 使用淡入淡出过渡动画
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

        super.onCreate(savedInstanceState)
        // Cleared on every create; nothing in this class sets it to true.
        isActive = false
        currentInstance = this
        window.setBackgroundDrawableResource(R.color.default_app_bg)

        loadingDialog = LoadingAnimationDialog(this).also { it.show() }

        // Both launches belong to lifecycleScope, so if the activity is destroyed before they run,
        // the callback is never invoked.
        lifecycleScope.launch(Dispatchers.Default) {
            delay(10L)
            // 切回主线程执行回调并清空
            this@PreventFlickerActivity.lifecycleScope.launch(Dispatchers.Main) {
                pendingCallback?.invoke()
                pendingCallback=null
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        loadingDialog=null
        // Clears the shared fields only if they still refer to this instance, so a newer instance
        // keeps its callback.
        if (currentInstance === this) {
            currentInstance=null
            pendingCallback=null
        }
    }

    override fun onBackPressed() {
        // 必须覆盖空实现，否则会 finish()
    }
}

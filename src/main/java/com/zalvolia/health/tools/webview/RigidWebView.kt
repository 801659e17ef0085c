/*
 * A WebView with scrollbars turned off whose size changes are throttled. A change arriving within
 * 200 ms of the last applied one is handed to a ThrottleController, while an isolated change is
 * applied at once. Both paths meet in performSizeChange, which forwards the stored realWidth and
 * realHeight to WebView.onSizeChanged and stamps the time the next change is measured against. The
 * controller's interval doubles on repeats within 500 ms and resets otherwise, and no new job is
 * launched while its job field is set.
 */
package com.zalvolia.health.tools.webview

import ad.ThrottleController
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import app.ui2.LogDebugAction
import kotlinx.coroutines.launch

class RigidWebView : WebView {

    @JvmField
    var realWidth: Int = 0
    @JvmField
    var realHeight: Int = 0

    @JvmField
    val throttleLazy = lazy { ThrottleController(this) }
    private val throttleController: ThrottleController get() = throttleLazy.value

    /**
     * Starts at -1 so the first onSizeChanged sees a gap far above 200 ms and applies the size at
     * once.
     */
    @JvmField
    var lastSizeChangeTime: Long = -1L

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        scrollBarStyle = DEFAULT_FLAGS
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        scrollBarStyle = DEFAULT_FLAGS
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
    }

    /**
     * Uses the stored size, not the caller's, so a delayed call still applies the newest
     * dimensions.
     */
    fun performSizeChange(ow: Int, oh: Int) {
        val logAction = LogDebugAction(
            "RigidWebView", "performSizeChange->realWidth:$realWidth realHeight:$realHeight ow:$ow oh:$oh"
        )
        if ("PRO" != "PRO") {
            logAction.invoke()
        }
        super.onSizeChanged(realWidth, realHeight, ow, oh)
        lastSizeChangeTime = System.currentTimeMillis()
    }

    public override fun onSizeChanged(w: Int, h: Int, ow: Int, oh: Int) {
        val logAction = LogDebugAction("RigidWebView", "onSizeChanged->w:$w h:$h ow:$ow oh:$oh")
        if ("PRO" != "PRO") {
            logAction.invoke()
        }
        realWidth = w; realHeight = h
        val sc = System.currentTimeMillis() - lastSizeChangeTime // 计算2次size变化之间的耗时
        if (sc < 200) { // 小于200ms 为一次连续行为
            val controller = throttleController
            val owner = controller.lifecycleOwner
            if (owner != null) {
                val now = System.currentTimeMillis()
                // 500ms 内再次触发时间隔加倍，否则恢复初始间隔
                if (now - controller.lastTriggerTime < 500) {
                    // The clamp covers a zero interval: doubling leaves it at zero, so it is
                    // raised to minInterval.
                    controller.interval *= 2
                    if (controller.interval < controller.minInterval) {
                        controller.interval = controller.minInterval
                    }
                } else {
                    controller.interval = controller.initialInterval
                }
                controller.lastTriggerTime = now
                if (controller.job != null) {
                    val scheduledLog = LogDebugAction("ThrottleController", "callback already scheduled")
                    if ("PRO" != "PRO") {
                        scheduledLog.invoke()
                    }
                } else {
                    controller.job = owner.lifecycleScope.launch { controller.flush() }
                }
            }
        } else { // 单独行为 立即执行
            // ow and oh pass straight through, while w and h reach the WebView via realWidth and
            // realHeight.
            performSizeChange(ow, oh)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}

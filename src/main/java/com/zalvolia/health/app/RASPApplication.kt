/*
 * Application base that sets up runtime self-protection. A lazily built RaspInitializer pushes an
 * INITIAL event into its subject and registers a threat callback, and RaspState wraps that
 * initializer. onCreate subscribes once to the subject and sends each event to
 * RaspState.handleEvent on the main thread. The subscription is stored on the state, so a later
 * onCreate is skipped.
 */
package com.zalvolia.health.app

import android.util.Log
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.bridge.F
import app.bridge.Y
import rasp.CallbackType
import rasp.RaspInitializer
import rasp.RaspState

open class RASPApplication : F() {
    // 创建初始化器，发出初始状态并注册 RASP 回调
    private val raspInitializer: RaspInitializer by lazy {
        val initializer = RaspInitializer()
        try {
            // The INITIAL event is pushed before the threat callback is registered. Any failure in
            // this block is only printed, and the initializer is still returned.
            initializer.subject!!.onNext(RaspInitializer.Event(CallbackType.INITIAL, initializer.payload))
            ntm.e_2.b(this) { initializer.handleThreat(it) }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        initializer
    }

    // 首次使用时才创建 RaspState 实例
    val raspState by lazy {
        RaspState(this, raspInitializer)
    }

    /**
     * 应用启动时调用
     */
    override fun onCreate() {
        super.onCreate()
        // 订阅 RASP 回调事件（仅订阅一次）
        val state = raspState
        // A stored disposable means a subscription already exists, so a repeated onCreate adds no
        // second one.
        if (state.disposable == null) {
            // Only logs which branch the current event's type falls into; the flow is the same
            // either way.
            val event = state.initializer.subject?.value
            if (event != null) {
                val tag = Y.a(5850)
                if (event.type != CallbackType.FILESYSTEM_SCANNING) {
                    Log.d(tag, "Inside type != CallbackType.FILESYSTEM_SCANNING")
                } else {
                    Log.d(tag, "Inside type == CallbackType.FILESYSTEM_SCANNING")
                }
            }

            // Subscription work runs on the io scheduler, but handleEvent runs on the main thread.
            // Stream errors are only printed.
            val disposable = state.initializer.subject!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state.handleEvent(it) }, { it.printStackTrace() })
            state.disposable = disposable
            state.disposables.add(disposable)
        }
    }
}

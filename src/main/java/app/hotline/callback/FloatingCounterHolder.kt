/*
 * Holds one VersionedLiveData<Int> counter, created on the first getCounter call and reused
 * afterwards.
 */
package app.hotline.callback

import app.common.api.VersionedLiveData

/**
 * 悬浮计数器持有者 — 惰性创建的单例 VersionedLiveData<Int>
 */
object FloatingCounterHolder {
    private val counterLazy = lazy { VersionedLiveData<Int>() }

    @JvmStatic
    fun getCounter() = counterLazy.value
}

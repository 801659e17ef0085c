/*
 * A process-wide holder that lazily creates one VersionedLiveData<Int> and exposes it as cache.
 */
package tier

import app.common.api.VersionedLiveData

object TierCacheHolder {
    val version = lazy {
        VersionedLiveData<Int>()
    }

    /**
     * Each read returns the same instance, created on the first access.
     */
    val cache get() = version.value
}

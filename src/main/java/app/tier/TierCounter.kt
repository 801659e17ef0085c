/*
 * A single Int LiveData for the whole process, created lazily on first access. Java reaches it
 * through getInstance() or instanceValue. Both setters post the value they are given.
 */
package app.tier

import app.common.api.VersionedLiveData

class TierCounter : VersionedLiveData<Int>() {
    companion object {
        @JvmField
        val instanceHolder = lazy { TierCounter() }

        @JvmStatic
        fun getInstance(): TierCounter {
            return instanceHolder.value
        }

        @get:JvmName("instanceValue")
        val instance: TierCounter
            get() = instanceHolder.value
    }

    /**
     * Because it posts, a background thread can update it; observers get the latest value on the
     * main thread.
     */
    fun updateStatus(status: Int) = postValue(status)

    fun refresh(status: Int) = postValue(status)
}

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
    }
}

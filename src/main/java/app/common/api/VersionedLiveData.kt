package app.common.api

open class VersionedLiveData<T> : androidx.lifecycle.MutableLiveData<T>() {
    var version = -1

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    /** Sets the value from any thread: at once on the main thread, otherwise posted there. */
    fun update(value: T) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            setValue(value)
        } else {
            postValue(value)
        }
    }

    // Responds only to values set after subscribing
    fun observeNewValues(owner: androidx.lifecycle.LifecycleOwner, onChanged: (T) -> Unit): androidx.lifecycle.Observer<T> {
        // Example: version is 3 here. onChanged stays silent until setValue raises it to 4.
        val versionWhenSubscribed = version
        val wrapper = object : androidx.lifecycle.Observer<T> {
            override fun onChanged(value: T) {
                if (version > versionWhenSubscribed) {
                    onChanged.invoke(value)
                }
            }
        }
        observe(owner, wrapper)
        return wrapper
    }
}

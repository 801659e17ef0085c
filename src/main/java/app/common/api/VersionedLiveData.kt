package app.common.api

open class VersionedLiveData<T> : b1.r_2<T>() {
    var version = -1

    override fun j(value: T) {
        version++
        super.j(value)
    }

    // Responds only to values set after subscribing
    fun observeNewValues(owner: b1.l_2, onChanged: (T) -> Unit): b1.s_2<T> {
        // Example: version is 3 here. d stays silent until j raises it to 4.
        val versionWhenSubscribed = version
        val wrapper = object : b1.s_2<T> {
            override fun d(value: T) {
                if (version > versionWhenSubscribed) {
                    onChanged.invoke(value)
                }
            }
        }
        e(owner, wrapper)
        return wrapper
    }
}

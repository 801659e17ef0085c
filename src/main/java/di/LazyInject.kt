package di

import org.koin.core.qualifier.Qualifier
import org.koin.java.KoinJavaComponent

/**
 * Koin lookups by class, with an optional qualifier; without one, AppApiService resolves to the
 * "api2" instance (ApiResolver).
 */
class LazyInject<T : Any>(clazz: Class<T>, qualifier: Qualifier? = null) :
    Lazy<T> by KoinJavaComponent.inject(clazz, qualifier) {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun <T : Any> inject(clazz: Class<T>, qualifier: Qualifier? = null): Lazy<T> =
            KoinJavaComponent.inject(clazz, qualifier)

        @JvmStatic
        fun <T : Any> bindService(clazz: Class<T>): Lazy<T> = inject(clazz)

        @JvmStatic
        @JvmOverloads
        fun <T : Any> get(clazz: Class<T>, qualifier: Qualifier? = null): T = KoinJavaComponent.get(clazz, qualifier)
    }
}

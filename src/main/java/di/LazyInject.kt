package di

import org.koin.core.qualifier.Qualifier
import org.koin.java.KoinJavaComponent

/**
 * Koin lookups by class, with an optional qualifier; without one, AppApiService resolves to the
 * "api2" instance (ApiResolver). A qualifier that no module holds (a string-store token) gets the
 * unqualified instance, as in ApiClientFactory.
 */
class LazyInject<T : Any>(clazz: Class<T>, qualifier: Qualifier? = null) :
    Lazy<T> by inject(clazz, qualifier) {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun <T : Any> inject(clazz: Class<T>, qualifier: Qualifier? = null): Lazy<T> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(clazz, qualifier) }

        @JvmStatic
        fun <T : Any> bindService(clazz: Class<T>): Lazy<T> = inject(clazz)

        @JvmStatic
        @JvmOverloads
        fun <T : Any> get(clazz: Class<T>, qualifier: Qualifier? = null): T =
            KoinJavaComponent.getKoin().let { it.getOrNull(clazz.kotlin, qualifier) ?: it.get(clazz.kotlin, null) }
    }
}

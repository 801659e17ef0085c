package di

import org.koin.core.qualifier.Qualifier
import org.koin.java.KoinJavaComponent

/**
 * Koin's instance of a class, looked up on first use (or at once through get).
 */
class LazyInject<T : Any>(clazz: Class<T>, qualifier: Qualifier? = null) :
    Lazy<T> by KoinJavaComponent.inject(clazz, qualifier) {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun <T : Any> inject(clazz: Class<T>, qualifier: Qualifier? = null): Lazy<T> = LazyInject(clazz, qualifier)

        @JvmStatic
        fun <T : Any> bindService(clazz: Class<T>): Lazy<T> = inject(clazz)

        @JvmStatic
        fun <T : Any> get(clazz: Class<T>): T = KoinJavaComponent.get(clazz)
    }
}

/*
 * Every overload, member or top-level, funnels into the first create, which returns a Lazy rather
 * than an instance. The Koin lookup therefore runs on the first read of value, not at the call,
 * and its result is kept for later reads. The first lookup tries the qualifier and then falls back
 * to the unqualified definition.
 */
package apiclient

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

/**
 * Lazy lookups of a service that Koin holds under a named qualifier ("api1", "api2" in AppModules).
 * A name that no module holds (a string-store token) gets the unqualified service, which AppModules
 * resolves to "api2". The label and mask arguments that callers pass are not used.
 */
object ApiClientFactory {

    /**
     * The qualifier defaults to name, so create("api1", serviceClass = X::class.java) looks up X
     * under named("api1"). SYNCHRONIZED makes concurrent first reads share a single lookup.
     */
    fun <T : Any> create(name: String, label: String = "name", qualifier: String = name, serviceClass: Class<T>,
                         parameters: ParametersDefinition? = null, mask: Int = 0): Lazy<T> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val koin = KoinJavaComponent.getKoin()
            // getOrNull yields null when nothing is defined under that qualifier. The unqualified
            // get then resolves the default, and if none exists it fails at that first read, not
            // when create was called.
            koin.getOrNull(serviceClass.kotlin, named(qualifier), parameters) ?: koin.get(serviceClass.kotlin, null, parameters)
        }

    /**
     * Shorthand that uses name as the qualifier as well.
     */
    fun <T : Any> create(name: String, serviceClass: Class<T>): Lazy<T> = create(name, "name", name, serviceClass)

    /**
     * Reified T lets callers write create<Foo>("api2") without passing a Class.
     */
    inline fun <reified T : Any> create(name: String): Lazy<T> = create(name, T::class.java)

    /**
     * Same lookup as create<T>(name).
     */
    inline fun <reified T : Any> createApi(name: String): Lazy<T> = create(name, T::class.java)

    /**
     * Alias of create with identical arguments and result.
     */
    fun <T : Any> lazyService(name: String, label: String = "name", qualifier: String = name, serviceClass: Class<T>,
                              parameters: ParametersDefinition? = null, mask: Int = 0): Lazy<T> =
        create(name, label, qualifier, serviceClass, parameters, mask)

    /**
     * Alias of the two-argument create.
     */
    fun <T : Any> lazyService(name: String, serviceClass: Class<T>): Lazy<T> = create(name, serviceClass)

    /**
     * Alias of create.
     */
    fun <T : Any> lazyApi(name: String, label: String = "name", qualifier: String = name, serviceClass: Class<T>,
                          parameters: ParametersDefinition? = null, mask: Int = 0): Lazy<T> =
        create(name, label, qualifier, serviceClass, parameters, mask)

    fun <T : Any> lazyApi(name: String, serviceClass: Class<T>): Lazy<T> = create(name, serviceClass)

    /**
     * Alias of create; despite the name, it still returns a Lazy that resolves on first read.
     */
    fun <T : Any> inject(name: String, label: String = "name", qualifier: String = name, serviceClass: Class<T>,
                         parameters: ParametersDefinition? = null, mask: Int = 0): Lazy<T> =
        create(name, label, qualifier, serviceClass, parameters, mask)

    fun <T : Any> createService(name: String, label: String = "name", qualifier: String = name, serviceClass: Class<T>,
                                parameters: ParametersDefinition? = null, mask: Int = 0): Lazy<T> =
        create(name, label, qualifier, serviceClass, parameters, mask)

    fun <T : Any> namedLazy(name: String, label: String = "name", qualifier: String = name, serviceClass: Class<T>,
                            parameters: ParametersDefinition? = null, mask: Int = 0): Lazy<T> =
        create(name, label, qualifier, serviceClass, parameters, mask)

    fun <T : Any> createAuthorized(name: String, label: String = "name", qualifier: String = name, serviceClass: Class<T>,
                                   parameters: ParametersDefinition? = null, mask: Int = 0): Lazy<T> =
        create(name, label, qualifier, serviceClass, parameters, mask)
}

/**
 * Top-level alias of ApiClientFactory.create, usable without the object prefix.
 */
fun <T : Any> lazyService(name: String, label: String = "name", qualifier: String = name, serviceClass: Class<T>,
                          parameters: ParametersDefinition? = null, mask: Int = 0): Lazy<T> =
    ApiClientFactory.create(name, label, qualifier, serviceClass, parameters, mask)

/**
 * Reified top-level shorthand for create(name, T::class.java).
 */
inline fun <reified T : Any> serviceApi(name: String): Lazy<T> = ApiClientFactory.create(name, T::class.java)

/**
 * Top-level alias of the two-argument create.
 */
fun <T : Any> createLazy(name: String, serviceClass: Class<T>): Lazy<T> = ApiClientFactory.create(name, serviceClass)

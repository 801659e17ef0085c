/*
 * Declares RouteKey, which carries a single string key readable at run time.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class RouteKey(val key: String)

/*
 * Declares CacheKey, which carries one string key and keeps it at run time for reflection.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class CacheKey(val key: String)

/*
 * Declares TagKey, which carries a single string key, retained at run time.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class TagKey(val key: String)

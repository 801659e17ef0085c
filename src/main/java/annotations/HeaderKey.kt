/*
 * Declares HeaderKey, an annotation whose one string key survives to run time.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class HeaderKey(val key: String)

/*
 * Declares TokenKey, an annotation with a single string key kept at run time.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class TokenKey(val key: String)

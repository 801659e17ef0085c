/*
 * Declares ArgKey, an annotation whose single string key stays readable through reflection at run
 * time.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class ArgKey(val key: String)

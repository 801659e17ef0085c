/*
 * Declares LabelKey, which carries one string key, retained at run time.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class LabelKey(val key: String)

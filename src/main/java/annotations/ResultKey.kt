/*
 * Declares ResultKey, an annotation holding one string key, retained at run time.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class ResultKey(val key: String)

/*
 * Declares FieldKey, a single-string-key annotation that reflection can read at run time.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class FieldKey(val key: String)

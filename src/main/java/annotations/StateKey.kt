/*
 * Declares StateKey, an annotation with one string key kept at run time.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class StateKey(val key: String)

/*
 * Declares MarkerKey, a runtime-retained annotation with a single string key.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class MarkerKey(val key: String)

/*
 * Declares SchemeKey, a runtime-retained annotation with one string key.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class SchemeKey(val key: String)

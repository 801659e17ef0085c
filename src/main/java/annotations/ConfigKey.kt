/*
 * Declares ConfigKey, a runtime-retained annotation with a single string key value.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigKey(val key: String)

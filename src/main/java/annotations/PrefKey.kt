/*
 * Declares PrefKey, a runtime-retained annotation carrying a single string key.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class PrefKey(val key: String)

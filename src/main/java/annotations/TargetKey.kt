/*
 * Declares TargetKey, a runtime-retained annotation holding one string key.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class TargetKey(val key: String)

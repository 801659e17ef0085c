/*
 * Declares ValueKey, a runtime-retained annotation carrying one string key.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class ValueKey(val key: String)

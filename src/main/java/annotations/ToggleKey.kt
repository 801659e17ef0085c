/*
 * Declares ToggleKey, whose one string key stays readable through reflection.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class ToggleKey(val key: String)

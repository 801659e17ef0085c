/*
 * Declares ModeKey, which holds one string key readable by reflection at run time.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class ModeKey(val key: String)

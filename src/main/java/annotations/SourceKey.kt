/*
 * Declares SourceKey, whose single string key reflection can read at run time.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class SourceKey(val key: String)

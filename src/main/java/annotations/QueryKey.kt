/*
 * Declares QueryKey, whose one string key stays available to reflection at run time.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class QueryKey(val key: String)

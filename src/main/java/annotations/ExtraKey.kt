/*
 * Declares ExtraKey, which holds one string key and is retained at run time for reflection.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class ExtraKey(val key: String)

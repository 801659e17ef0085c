/*
 * Declares ActionKey, a runtime-retained annotation holding one string key, readable through
 * reflection.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class ActionKey(val key: String)

package annotations

/**
 * Runtime retention lets reflection read the key under which a Short argument is put as an extra.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ShortKey(val key: String)

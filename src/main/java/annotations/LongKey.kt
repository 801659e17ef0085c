package annotations

/**
 * Runtime retention lets reflection read the key under which a Long argument is put as an extra.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class LongKey(val key: String)

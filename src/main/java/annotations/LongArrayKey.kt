package annotations

/**
 * Runtime retention lets reflection read the key under which a LongArray argument is put as an extra.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class LongArrayKey(val key: String)

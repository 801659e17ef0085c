package annotations

/**
 * Runtime retention lets reflection read the key under which a IntArray argument is put as an extra.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class IntArrayKey(val key: String)

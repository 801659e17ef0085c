package annotations

/**
 * Runtime retention lets reflection read the key under which a DoubleArray argument is put as an extra.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class DoubleArrayKey(val key: String)

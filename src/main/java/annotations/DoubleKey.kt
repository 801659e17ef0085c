package annotations

/**
 * Runtime retention lets reflection read the key under which a Double argument is put as an extra.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class DoubleKey(val key: String)

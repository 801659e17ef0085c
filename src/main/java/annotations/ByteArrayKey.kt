package annotations

/**
 * Runtime retention lets reflection read the key under which a ByteArray argument is put as an extra.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ByteArrayKey(val key: String)

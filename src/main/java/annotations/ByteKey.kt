package annotations

/**
 * Runtime retention lets reflection read the key under which a Byte argument is put as an extra.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ByteKey(val key: String)

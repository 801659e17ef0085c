package annotations

/**
 * Runtime retention lets reflection read the key under which a FloatArray argument is put as an extra.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class FloatArrayKey(val key: String)

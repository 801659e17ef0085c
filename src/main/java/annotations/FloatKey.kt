package annotations

/**
 * Runtime retention lets reflection read the key under which a Float argument is put as an extra.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class FloatKey(val key: String)

package annotations

/**
 * Runtime retention lets reflection read the key under which a ShortArray argument is put as an extra.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ShortArrayKey(val key: String)

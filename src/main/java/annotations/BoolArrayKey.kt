package annotations

/**
 * Runtime retention lets reflection read the key under which a BooleanArray argument is put as an extra.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class BoolArrayKey(val key: String)

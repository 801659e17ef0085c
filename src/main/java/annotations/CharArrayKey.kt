package annotations

/**
 * Runtime retention lets reflection read the key under which a CharArray argument is put as an extra.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class CharArrayKey(val key: String)

package annotations

/**
 * Runtime retention lets reflection read the key under which a Char argument is put as an extra.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class CharKey(val key: String)

package annotations

/**
 * Runtime retention lets reflection read the key under which a Array<String> argument is put as an extra.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class StringArrayKey(val key: String)

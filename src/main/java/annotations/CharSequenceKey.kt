package annotations

/**
 * Runtime retention lets reflection read the key under which a CharSequence argument is put as an extra.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class CharSequenceKey(val key: String)

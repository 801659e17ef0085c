package annotations

/**
 * Runtime retention lets reflection read the key under which a Array<CharSequence> argument is put as an extra.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class CharSequenceArrayKey(val key: String)

package annotations

/**
 * Runtime retention lets reflection read the key under which a Bundle argument is put as an extra.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class BundleKey(val key: String)

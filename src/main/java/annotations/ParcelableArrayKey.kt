package annotations

/**
 * Runtime retention lets reflection read the key under which a Array<Parcelable> argument is put as an extra.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ParcelableArrayKey(val key: String)

package annotations

/**
 * Marks a Bundle argument whose entries are merged into the Intent's extras; kept at runtime.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ExtrasMarker

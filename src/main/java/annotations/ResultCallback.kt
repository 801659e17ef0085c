package annotations

/**
 * Marks the (resultCode, data) function argument that receives the launched screen's result;
 * kept at runtime.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ResultCallback

package annotations

import kotlin.reflect.KClass

/**
 * 标注class方式，带requestCode
 */
@Target(AnnotationTarget.FUNCTION)
annotation class ClassRequestRoute(val clazz: KClass<*>, val requestCode: Int)

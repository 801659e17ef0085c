package annotations

import kotlin.reflect.KClass

/**
 * 标注class方式
 */
@Target(AnnotationTarget.FUNCTION)
annotation class ClassRoute(val clazz: KClass<*>)

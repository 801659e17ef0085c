/*
 * Descriptor for the annotation named gl.i_2.a_2.u that turns the first annotation argument into a
 * single argument under key c_2.c, or into no arguments.
 */
package app.annotation

import app.annotation.c_2
import app.annotation.d_2

class ConstantAnnotationDescriptor(
    annotation: yl.a_2, //注解实例
    context: ul.g_2  //所处上下文环境
) : AnnotationDescriptorImpl(
    context, //所处上下文环境
    annotation,
    gl.i_2.a_2.u
) {
    private val allArgumentsLazy = context.h().f {

        firstArgument.let {
            // A yl.e_2 contributes its e() elements and a lone yl.m_2 is wrapped in a one-element
            // list; a null or any other first argument gives an empty map.
            when (it) {
                is yl.e_2 -> d_2.a(it.e())
                is yl.m_2 -> d_2.a(listOf(it))
                else -> null
            }
        }?.let { mapOf(c_2.c to it) }.orEmpty()

    }
    override fun a(): Map<hm.f_2, mm.g_2<*>> = allArgumentsLazy.invoke()
}

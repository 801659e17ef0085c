/*
 * Descriptor for the annotation named gl.i_2.a_2.x that exposes the first annotation argument as a
 * name under key c_2.d, when that argument is a yl.m_2 found in d_2.c.
 */
package app.annotation

import app.annotation.c_2
import app.annotation.d_2

// jvm annotations.
class NamedAnnotationDescriptor(
    annotation: yl.a_2, //注解实例
    context: ul.g_2  //所处上下文环境
) : AnnotationDescriptorImpl(
    context, //所处上下文环境
    annotation,
    gl.i_2.a_2.x
) {
    private val allArgumentsLazy = context.h().f {

        firstArgument.let { it as? yl.m_2 }
            ?.let { argument -> getNameForAnnotationParameter(argument) }
            ?.let{ mapOf(c_2.d to it) }
            .orEmpty()

    }
    override fun a(): Map<hm.f_2, mm.g_2<*>> = allArgumentsLazy.invoke()
    private fun getNameForAnnotationParameter(argument: yl.m_2): mm.j_2? {
        // A null argument.d()?.b() or a key missing from d_2.c gives null, which leaves a() empty;
        // otherwise the result pairs hm.b_2.l(gl.i_2.a_2.w) with the entry's name.
        return d_2.c[argument.d()?.b()]?.let {
            mm.j_2(
                hm.b_2.l(gl.i_2.a_2.w),
                hm.f_2.g(it.name)
            )
        }
    }
}

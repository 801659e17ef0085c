/*
 * Descriptor for the annotation named gl.i_2.a_2.n whose arguments hold one fixed entry: key c_2.b
 * mapped to an mm.v_2 built from the string Y.a returns.
 */
package app.annotation

import app.bridge.Y
import app.annotation.c_2

// jvm annotations.
class ArgumentsAnnotationDescriptor(
    annotation: yl.a_2, //注解实例
    context: ul.g_2  //所处上下文环境
) : AnnotationDescriptorImpl(
    context, //所处上下文环境
    annotation,
    gl.i_2.a_2.n
) {
    private val allArgumentsLazy = context.h().f {
        mapOf(
            c_2.b
                    to mm.v_2(Y.a(6209))
        )
    }
    override fun a(): Map<hm.f_2, mm.g_2<*>> = allArgumentsLazy.invoke()
}

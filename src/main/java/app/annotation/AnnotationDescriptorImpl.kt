/*
 * Base descriptor for an annotation with a fixed name: e() returns that name, b() invokes a
 * function that context.h().f builds from the name, and k() maps the annotation through the
 * context or falls back to a default element. a() is empty here, so subclasses override it and can
 * read firstArgument.
 */
package app.annotation

/**
 * 基础注解描述类
 */
open class AnnotationDescriptorImpl(
    context: ul.g_2, //上下文环境
    annotation: yl.a_2?, //注解实例
    // fqName: 注解名称
    private val fqName: hm.c_2
) : kl.c_2, tl.g_2 {
    // 参数值
    override fun a(): Map<hm.f_2, mm.g_2<*>> = emptyMap()
    override fun b(): ym.e0_2 = typeLazy.invoke()
    override fun e(): hm.c_2 = fqName
    override fun j(): Boolean = hasExplicitValue
    override fun k(): jl.r0_2 = sourceElement
    //源元素
    private val sourceElement: jl.r0_2 = (if (annotation == null) null else (context.a_5 as ul.c_2).j.a(annotation)) ?: jl.r0_2.a_5
    private val typeLazy = context.h().f {
        (context.f().q().j(fqName).v())
    }
    protected val firstArgument = annotation?.M()?.firstOrNull()
    protected val hasExplicitValue = (annotation != null && annotation.j())
}

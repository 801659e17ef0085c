package app.annotation

/**
 * Creates an mm.g_2 constant from a value and a descriptor, or null when none can be made;
 * NullConstantFactory always returns null.
 */
interface ConstantFactory {

    object NullConstantFactory : ConstantFactory {
        override fun createConstant(value: yl.n_2, descriptor: jl.k0_2): mm.g_2<*>? = null
    }

    fun createConstant(
        value: yl.n_2, descriptor: jl.k0_2
    ): mm.g_2<*>?
}

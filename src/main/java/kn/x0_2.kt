package kn

/**
 * State holding an [m1_2] that is never active.
 */
internal class x0_2(override val a: m1_2) : y0_2 {

    /**
     * Always false, whatever the held m1_2 is.
     */
    override val isActive: Boolean
        get() = false

    override fun toString(): String = super.toString()
}

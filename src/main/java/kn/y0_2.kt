package kn

/**
 * State that holds an [m1_2] and tells whether it is active.
 */
interface y0_2 {

    val a: m1_2

    /**
     * x0_2 always reports false here while still holding an m1_2.
     */
    val isActive: Boolean
}

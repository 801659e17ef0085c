package kn

/**
 * Wraps a [y0_2] state.
 */
internal class z0_2(@JvmField val a: y0_2)

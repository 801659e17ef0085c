/*
 * A function object whose every call returns the Long value 0 typed as Any.
 */
package com.zalvolia.health.app.melriLix.components

object ZeroLongProvider : () -> Any {

    override fun invoke(): Any = 0L
}

/*
 * Holder whose equality ignores point and title: any two Placeholders are equal and share one
 * class-based hash, so a set keeps at most one.
 */
package app.ui

import app.bridge.Y

class Placeholder(val point: String = "", val title: String = "") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Placeholder) return false
        return true
    }

    override fun hashCode(): Int {
        return Placeholder::class.hashCode()
    }

    override fun toString(): String {
        return Y.a(2024)
    }
}

/*
 * Immutable, serializable line and column pair, compared by value, with (-1, -1) shared as
 * NO_POSITION.
 */
package app.diagnostic

import app.bridge.NativeUtils
import java.io.Serializable

class SourcePosition(val line: Int, val column: Int) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SourcePosition) return false
        return line == other.line && column == other.column
    }

    override fun hashCode(): Int = 31 * line + column

    override fun toString(): String {
        return NativeUtils.decryptString(697) + line + ", column=" + column + ")"
    }

    companion object {
        val NO_POSITION = SourcePosition(-1, -1)
    }
}

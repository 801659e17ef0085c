/*
 * Defines a sink for diagnostics that carry details, a source position and an optional message,
 * scope kind and problem text. The NoOp implementation reports itself disabled and ignores every
 * report call.
 */
package app.diagnostic

interface ErrorReporter {
    fun isEnabled(): Boolean
    fun report(
        details: String,
        position: SourcePosition,
        message: String?,
        scopeKind: ScopeKind?,
        problem: String?
    )

    class NoOp : ErrorReporter {
        override fun isEnabled(): Boolean = false

        override fun report(
            details: String,
            position: SourcePosition,
            message: String?,
            scopeKind: ScopeKind?,
            problem: String?
        ) = Unit

        companion object {
            val NONE = NoOp()
        }
    }
}

package app.ui2

import app.functions.ZeroArgFunction

/** Click action of a span that only colours its text; tapping it does nothing. */
object NoOpSpanClick : ZeroArgFunction<Unit> {
    override fun invoke() {}
}

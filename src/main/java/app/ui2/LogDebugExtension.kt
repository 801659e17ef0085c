package app.ui2

/**
 * Logs [msg] at debug level with this string as the tag.
 */
fun String.LDA(msg: Any) {
    LogDebugAction(this, msg).invoke()
}

/** Logs [msg] at debug level under [tag]. */
fun logD(tag: String, msg: Any) {
    LogDebugAction(tag, msg).invoke()
}

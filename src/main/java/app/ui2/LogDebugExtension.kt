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

/** Logs [content] at error level with this string as the tag, with [tr]'s stack trace. */
fun String.LEA(tr: Exception? = null, content: Any) {
    LogErrorAction(this, content, tr).invoke()
}

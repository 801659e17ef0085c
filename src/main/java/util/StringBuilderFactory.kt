package util

object StringBuilderFactory {
    /** A new builder that starts with [text]. */
    @JvmStatic
    fun create(text: String?): StringBuilder = StringBuilder().append(text)
}

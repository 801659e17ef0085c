/*
 * Carries a failure's ErrorType and optional cause, which is also passed to Exception as its
 * cause.
 */
package app.network

class ApiException(
    val errorType: ErrorType = ErrorType.NONE,
    val source: Throwable? = null
) : Exception(source) {

    /**
     * Renders as type:(message), e.g. NONE:(null) when there is no source.
     */
    override fun toString(): String {
        return StringBuilder()
            .append(errorType)
            .append(":(")
            .append(source?.localizedMessage)
            .append(')')
            .toString()
    }
}

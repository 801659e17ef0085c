/*
 * Holds one web request as an immutable value: its kind, URL, method, body, headers, call trace,
 * form encoding and three flags. equals and hashCode cover all ten properties in declaration
 * order, and toString builds a readable multi-line report.
 */
package web.request

import app.bridge.Y

data class RequestInfo(
  val type: RequestType,
  val url: String,
  val method: String,
  val body: String,
  val headers: Map<String, String>,
  val trace: String,
  val encoding: String?,
  val isMainFrame: Boolean,
  val isRedirect: Boolean,
  val hasGesture: Boolean
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RequestInfo) return false

    if (type != other.type) return false
    if (url != other.url) return false
    if (method != other.method) return false
    if (body != other.body) return false
    if (headers != other.headers) return false
    if (trace != other.trace) return false
    if (encoding != other.encoding) return false
    if (isMainFrame != other.isMainFrame) return false
    if (isRedirect != other.isRedirect) return false
    if (hasGesture != other.hasGesture) return false

    return true
  }

  override fun hashCode(): Int {
    var result = type.hashCode()
    result = 31 * result + url.hashCode()
    result = 31 * result + method.hashCode()
    result = 31 * result + body.hashCode()
    result = 31 * result + headers.hashCode()
    result = 31 * result + trace.hashCode()
    // A null encoding adds 0, so it hashes the same way each time.
    result = 31 * result + (encoding?.hashCode() ?: 0)
    // Booleans add 1 or 0. Two requests that differ only in isRedirect end up with hashes 31
    // apart, because the hasGesture step multiplies by 31 once more.
    result = 31 * result + (if (isMainFrame) 1 else 0)
    result = 31 * result + (if (isRedirect) 1 else 0)
    result = 31 * result + (if (hasGesture) 1 else 0)
    return result
  }

  override fun toString(): String {
    // The first argument is the separator, so each header after the first is preceded by
    // Y.a(5585), and the list starts with a newline.
    val headersStr = headers.entries.joinToString(Y.a(5585), "\n") {
      "       ${it.key}: ${it.value}"
    }

    // The first trace line is skipped.
    val traceStr = trace.lines().drop(1).joinToString("\n", "\n") {
      "    ${it.trim()}"
    }

    // No trimIndent is applied, so the leading newline, the indentation and the trailing spaces
    // stay in the returned text.
    return """
          Type: $type
          URL: $url
          Method: $method
          Body: $body
          Headers: $headersStr
          Trace: $traceStr
          Encoding type (form submissions only): $encoding
          Is for main frame? $isMainFrame
          Is redirect? $isRedirect
          Has gesture? $hasGesture
        """
  }
}

/*
 * Stand-in for the analytics collector SDK's text helper (the SDK is not served; see Collector).
 * Only the member that UrlBuilder calls.
 */
package app.telemetry;

public class TextSanitizer {
    public static String toStringOrNull(CharSequence value) {
        return value == null ? null : value.toString();
    }
}

/*
 * Static helpers that build a request's query string. buildQuery is the entry point. It appends
 * fixed-name parameters through appendParam, which skips null values, puts "&" before every
 * parameter except the first and percent-encodes values with encode. The tu/an and uv/ai pairs are
 * also joined into slash-delimited paths by buildPath and sent as aN and aI.
 */
package app.telemetry;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.bridge.NativeUtils;

public class UrlBuilder {

    //execute this only once!
    static {
        // Runs once when the class loads. If getInstance rejects the algorithm name, the exception
        // is logged and loading continues.
        try {
            MessageDigest.getInstance(NativeUtils.a(2777));
        } catch (NoSuchAlgorithmException nsae) {
            Collector.logger().d(nsae);
        }
    }

    public static void appendLongParam(StringBuilder buffer, CharSequence paramName, long paramValue) {
        appendParam(buffer, paramName, String.valueOf(paramValue));
    }

    /**
     * A null value adds nothing, not even the separator. In the key, only lowercase "q" is
     * escaped, so the key "aq" becomes "a%71".
     */
    public static void appendParam(StringBuilder stringBuilder, CharSequence key, CharSequence value) {
        if (value == null) { // null means omit
            return;
        }
        // The check reads the buffer's current length, so a buffer passed in with existing content
        // gets "&" before the first new parameter.
        if (stringBuilder.length() > 0) { // if it's not the first param
            stringBuilder.append("&");
        }

        stringBuilder.append(TextSanitizer.toStringOrNull(key).replaceAll("q", "%71"));
        stringBuilder.append("=");
        stringBuilder.append(encode(value));
    }

    public static String encode(CharSequence value) {
        if (value == null) {
            return "";
        }
        String text = TextSanitizer.toStringOrNull(value);
        String encoded = "";

        if (text != null) {
            try {
                // If the runtime rejects the "UTF8" charset name, the single-argument encode is
                // used instead, which relies on the platform default encoding.
                encoded = URLEncoder.encode(text, "UTF8");
            } catch (UnsupportedEncodingException ex) {
                encoded = URLEncoder.encode(text);
            }
        }

        // Escape further characters and use %20 for spaces
        encoded = encoded.replaceAll("!", "%21").replaceAll("'", "%27").replaceAll("~", "%7E").replaceAll("q", "%71").replaceAll("&", "%26").replaceAll("\\+", "%20");

        // For example, "a b!q" leaves URLEncoder as "a+b%21q" and then becomes "a%20b%21%71" after
        // the extra replacements.
        return encoded;
    }

    /**
     * A null part leaves an empty segment, so ("x", null) gives "/x//". Nothing is encoded here;
     * encoding happens when the path is passed to appendParam.
     */
    public static String buildPath(CharSequence sequence1, CharSequence sequence2) {
        StringBuilder buf = new StringBuilder("/");
        if (sequence1 != null) {
            buf.append(sequence1);
        }

        buf.append("/");

        if (sequence2 != null) {
            buf.append(sequence2);
        }

        buf.append("/");

        return buf.toString();
    }

    /**
     * Parameters come out in a fixed order: aE, aD, an, ai, av, tu, uv, aN, aI, then optionally
     * aT. Null inputs drop their own parameter, but aN and aI are always present because buildPath
     * never returns null.
     */
    public static StringBuilder buildQuery(CharSequence aeValue, CharSequence anValue, CharSequence aiValue, CharSequence avValue, CharSequence tuValue, CharSequence uvValue) {

        StringBuilder buf = new StringBuilder();
        // aD carries the current time in milliseconds
        appendParam(buf, "aE", TextSanitizer.toStringOrNull(aeValue));
        appendLongParam(buf, "aD", System.currentTimeMillis());

        appendParam(buf, "an", TextSanitizer.toStringOrNull(anValue));
        appendParam(buf, "ai", TextSanitizer.toStringOrNull(aiValue));
        appendParam(buf, "av", TextSanitizer.toStringOrNull(avValue));
        appendParam(buf, "tu", TextSanitizer.toStringOrNull(tuValue));
        appendParam(buf, "uv", TextSanitizer.toStringOrNull(uvValue));

        String path1 = buildPath(TextSanitizer.toStringOrNull(tuValue), TextSanitizer.toStringOrNull(anValue));
        String path2 = buildPath(TextSanitizer.toStringOrNull(uvValue), TextSanitizer.toStringOrNull(aiValue));

        appendParam(buf, "aN", path1);
        appendParam(buf, "aI", path2);

        // contentEquals compares characters, so any CharSequence equal to "T" adds aT=text.
        if (aeValue != null && "T".contentEquals(aeValue)) {
            appendParam(buf, "aT", "text");
        }

        return buf;
    }
}

/*
 * Turns a flag's raw value into its typed value. The constructor chosen fixes kind, and parse then
 * either returns the input as is or reads it as a boolean against the true and false patterns.
 * When neither pattern matches, parse logs the name and text and returns null.
 */
package app.config;

import android.util.Log;

import java.util.regex.Matcher;

import app.bridge.NativeUtils;

public final class BooleanFlagParser extends ConfigFlag {
    /**
     * Set only by the constructors: 0 for a Boolean default, 1 for a String default; parse checks
     * it on every call.
     */
    public final int kind;

    public BooleanFlagParser(FlagFactory flagFactory, String str, Boolean bool) {
        super(flagFactory, str, bool);
        this.kind = 0;
    }

    // Kind 0 parses boolean values; any other kind keeps the raw value.
    @Override
    public final Object parse(Object obj) {
        if (this.kind != 0) {
            return obj;
        }
        // The input must be a CharSequence; the true pattern is tried first, so text matching both
        // patterns yields true.
        Matcher matcher = FlagPatterns.TRUE_PATTERN.matcher((CharSequence) obj);
        if (matcher.matches()) {
            return true;
        }
        Matcher falseMatcher = FlagPatterns.FALSE_PATTERN.matcher((CharSequence) obj);
        if (falseMatcher.matches()) {
            return false;
        }
        String name = getName();
        String nameText = String.valueOf(name);
        // Reached only when neither pattern matches; the value is cast to String here for the log
        // line, and null is the no-match result.
        String str = (String) obj;
        Log.e("PhenotypeFlag", new StringBuilder(nameText.length() + 28 + str.length()).append(NativeUtils.a(1779)).append(name).append(": ").append(str).toString());
        return null;
    }

    public BooleanFlagParser(FlagFactory flagFactory, String str, String value) {
        super(flagFactory, str, value);
        this.kind = 1;
    }
}

/*
 * Concatenates two strings, rendering a null argument as the text null, after class-load
 * initialization.
 */
package app.activity;

import app.bridge.AppInit;

public final class StringUtil {
    static {
        AppInit.ensureInitialized();
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }
}

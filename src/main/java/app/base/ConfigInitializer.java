/*
 * Provides one static init step that takes an Android context and a name.
 */
package app.base;

import android.content.Context;

import java.util.LinkedHashMap;

public final class ConfigInitializer {
    public static void init(Context context, String name) {
        new LinkedHashMap<>();
    }
}

// Stand-in for the loader of the app's native string table, which is not in the tree. The table is
// replaced by the tokens of NativeUtils, so there is nothing to load; the callers only need the calls.
package app.bridge;

import android.content.Context;

public final class AppInit {
    private AppInit() {
    }

    public static void initialize() {
    }

    public static void ensureInitialized() {
    }

    public static void invoke(Context context) {
    }
}

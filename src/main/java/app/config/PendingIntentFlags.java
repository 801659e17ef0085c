package app.config;

import android.os.Build;

public final class PendingIntentFlags {
    public static final int PENDING_INTENT_MUTABILITY_FLAG;

    static {
        // Release builds from API 31 on get FLAG_MUTABLE.
        int i = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
        if (Build.VERSION.SDK_INT >= 30) {
            String str = Build.VERSION.CODENAME;
            if (str.length() == 1) {
                char charAt = str.charAt(0);
                // Preview builds with a single-letter codename from S on get FLAG_MUTABLE.
                if (charAt >= 'S' && charAt <= 'Z') {
                    i = 33554432;
                }
            }
        }
        PENDING_INTENT_MUTABILITY_FLAG = i;
    }
}

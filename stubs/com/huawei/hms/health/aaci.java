// Stand-in: an internal failure handler of Huawei HMS Health Kit (served by no registry here); only the member the app calls.
package com.huawei.hms.health;

import android.util.Log;

public final class aaci {
    /** Logs a failed Health Kit task. */
    public static void a(Exception e) {
        Log.w("HiHealth", "task failed", e);
    }
}

/*
 * Builds a wake lock tag from the process id, the lock's identity hash and a looked-up suffix.
 */
package app.util.wakelock;

import android.os.PowerManager;
import android.os.Process;
import android.text.TextUtils;

import app.bridge.NativeUtils;

@Deprecated
public class WakeLockUtils {
    public static String wakeLockTag(PowerManager.WakeLock wakeLock, String tag) {
        long myPid = (long) Process.myPid();
        // The pid goes in the upper 32 bits and the hash in the lower; pid 1234 with hash 16 gives
        // 5299989643280.
        String lockId = String.valueOf((myPid << 32) | ((long) System.identityHashCode(wakeLock)));
        // TextUtils.isEmpty(null) is true, so the suffix is always the looked-up string.
        String suffix = true == TextUtils.isEmpty(null) ? NativeUtils.getString(4234) : null;
        return String.valueOf(lockId).concat(String.valueOf(suffix));
    }
}

/*
 * Reports whether the given package owns the first running process that ActivityManager lists as
 * foreground or visible, so callers can gate API use on that app being in front.
 */
package com.huawei.hihealthkit.data.unit;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import strings.StringPool;

public class ClientStateChecker {
    public ActivityManager mActivityManager = null;
    public String mPackageName = null;

    /**
     * Throws a RuntimeException if either argument is null. The ActivityManager comes from a
     * system-service lookup whose name is pooled.
     */
    public ClientStateChecker(Context context, String packageName) {
        if (context == null || packageName == null) {
            throw new RuntimeException(StringPool.get(28411));
        }
        this.mPackageName = packageName;
        this.mActivityManager = (ActivityManager) context.getSystemService(StringPool.get(28410));
    }

    /**
     * Returns true only when a focus process was found and its process name exactly equals
     * mPackageName. Any lookup that yields null gives false.
     */
    public boolean isCallingApiEnable() {
        String focusProcessName = getFocusPackageName();
        if (focusProcessName == null) {
            return false;
        }
        if (focusProcessName.equals(this.mPackageName)) {
            return true;
        }
        return false;
    }

    private String getFocusPackageName() {
        if (this.mActivityManager == null) {
            return null;
        }

        List<ActivityManager.RunningAppProcessInfo> appProcesses = this.mActivityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return null;
        }
        // The first match in list order wins, so when several processes are foreground or visible
        // the answer depends on the order ActivityManager returns.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // 200 = visible, 100 = foreground
            if (appProcess.importance == 200 || appProcess.importance == 100) {
                return appProcess.processName;
            }
        }
        return null;
    }
}

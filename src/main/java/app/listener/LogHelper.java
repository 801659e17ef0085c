/*
 * Checks two strings for null, naming each in the error after the label passed beside it, then
 * builds a debug log action from the last two arguments.
 */
package app.listener;

import app.ui2.LogDebugAction;
import kotlin.jvm.internal.Intrinsics;

public final class LogHelper {
    public static LogDebugAction newLogAction(String str, String str2, String str3, String str4, String str5, String str6) {
        Intrinsics.checkNotNullParameter(str, str2);
        Intrinsics.checkNotNullParameter(str3, str4);
        return new LogDebugAction(str5, str6);
    }
}

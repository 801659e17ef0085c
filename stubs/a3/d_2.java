/* Stand-in for the AppDynamics agent's current-activity holder (SDK not served here). */
package a3;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class d_2 {
    public static WeakReference<Activity> a;
}

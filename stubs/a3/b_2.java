/* Stand-in for the AppDynamics agent's task that hooks the current activity (SDK not served here). */
package a3;

import android.app.Activity;

public final class b_2 implements Runnable {
    public b_2(Activity activity) {
    }

    @Override
    public void run() {
    }
}

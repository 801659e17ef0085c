/*
 * Stops an activity by reflectively invoking whichever stop method ActivityRecreator resolved,
 * passing the receiver, the target and false.
 */
package app.listener;

import android.util.Log;

import java.lang.reflect.Method;

import app.bridge.NativeUtils;

public class ActivityRecreatorTask implements Runnable {
    public final Object receiver;
    public final Object target;

    public ActivityRecreatorTask(Object obj, Object obj2) {
        this.receiver = obj;
        this.target = obj2;
    }

    @Override
    public void run() {
        try {
            // Prefer the three-argument variant when it is available.
            Method method = ActivityRecreator.performStopActivity3ParamsMethod;
            if (method != null) {
                method.invoke(this.receiver, this.target, false, NativeUtils.getString(4826));
            } else {
                ActivityRecreator.performStopActivity2ParamsMethod.invoke(this.receiver, this.target, false);
            }
        } catch (RuntimeException e) {
            // Only a plain RuntimeException whose message starts with Unable to stop is rethrown;
            // subclasses and other messages are dropped without logging. Exceptions thrown inside
            // the invoked method arrive wrapped in InvocationTargetException, which is not a
            // RuntimeException, so they are logged below.
            if (e.getClass() != RuntimeException.class || e.getMessage() == null || !e.getMessage().startsWith("Unable to stop")) {
                return;
            }
            throw e;
        } catch (Throwable th) {
            Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
        }
    }
}

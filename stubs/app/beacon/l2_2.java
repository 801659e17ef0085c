/*
 * Stand-in for the AppDynamics agent's crash reporter (SDK not served here): its handler hands
 * every uncaught exception on to the handler that was the default before it.
 */
package app.beacon;

import android.content.Context;

public final class l2_2 {
    public final Thread.UncaughtExceptionHandler i;

    public l2_2(Context context, Thread.UncaughtExceptionHandler previous, Object eventBus, m2_2 clock, Object crashCallback) {
        i = (thread, error) -> {
            if (previous != null) previous.uncaughtException(thread, error);
        };
    }
}

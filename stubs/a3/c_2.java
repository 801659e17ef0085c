/* Stand-in for the AppDynamics agent's named thread factory (SDK not served here). */
package a3;

import java.util.concurrent.ThreadFactory;

public final class c_2 implements ThreadFactory {
    private final String name;

    public c_2(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}

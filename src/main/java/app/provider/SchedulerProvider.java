/*
 * Provider whose get() builds a fresh SchedulerImpl on every call, while Holder keeps one shared
 * provider instance.
 */
package app.provider;

public final class SchedulerProvider implements gk.a_2 {
    public static final class Holder {
        public static final SchedulerProvider instance = new SchedulerProvider();
    }

    public SchedulerProvider() {
    }

    @Override
    public Object get() {
        return new SchedulerImpl();
    }
}

/*
 * Provider whose get() builds a fresh ExecutorImpl on every call, while Holder keeps one shared
 * provider instance.
 */
package app.provider;

public final class ExecutorProvider implements gk.a_2 {
    public static final class Holder {
        public static final ExecutorProvider instance = new ExecutorProvider();
    }

    public ExecutorProvider() {
    }

    @Override
    public Object get() {
        return new ExecutorImpl();
    }
}

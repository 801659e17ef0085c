/*
 * TaskCleanupFlag backed by one boolean flag, built once at class load through a FlagFactory.
 * isEnabled reads the flag's current value on each call.
 */
package app.config;

import app.bridge.NativeUtils;

public final class TaskCleanupFlagImpl implements TaskCleanupFlag {
    public static final FeatureFlag<Boolean> CLEANUP_ON_EXIT_FLAG = new FlagFactory(FlagContentUris.build(NativeUtils.a(6461))).getBooleanFlag("measurement.scheduler.task_thread.cleanup_on_exit", false);

    @Override
    public final boolean isEnabled() {
        return CLEANUP_ON_EXIT_FLAG.get().booleanValue();
    }
}

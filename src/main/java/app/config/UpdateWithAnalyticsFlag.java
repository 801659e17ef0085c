/*
 * Exposes one boolean flag, created under its own content Uri with a default of false, and reads
 * its current value on every getValue call.
 */
package app.config;

import app.bridge.NativeUtils;

public final class UpdateWithAnalyticsFlag implements BooleanProvider {
    public static final ConfigFlag<Boolean> UPDATE_WITH_ANALYTICS_FLAG = new FlagFactory(FlagUris.contentUri(NativeUtils.a(2289)))
            .getBooleanFlag("measurement.collection.service.update_with_analytics_fix", false);

    @Override
    public final boolean getValue() {
        return UPDATE_WITH_ANALYTICS_FLAG.get().booleanValue();
    }
}

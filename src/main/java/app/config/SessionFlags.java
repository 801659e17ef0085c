/*
 * Declares session flags under one content Uri in the static initializer, all defaulting to true,
 * and keeps only the first in a field. isSessionCheckEnabled reads that flag's current value on
 * each call, while getValue returns true regardless of any flag.
 */
package app.config;

import app.bridge.NativeUtils;

public final class SessionFlags implements SessionFlagSource {
    public static final ConfigFlag<Boolean> CHECK_ON_RESET_FLAG;

    static {
        FlagFactory flagFactory = new FlagFactory(FlagUris.contentUri(NativeUtils.a(1876)));
        CHECK_ON_RESET_FLAG = flagFactory.getBooleanFlag("measurement.client.sessions.check_on_reset_and_enable2", true);
        flagFactory.getBooleanFlag("measurement.client.sessions.check_on_startup", true);
        flagFactory.getBooleanFlag("measurement.client.sessions.start_session_before_view_screen", true);
    }

    @Override
    public final boolean isSessionCheckEnabled() {
        return CHECK_ON_RESET_FLAG.get().booleanValue();
    }

    @Override
    public final boolean getValue() {
        return true;
    }
}

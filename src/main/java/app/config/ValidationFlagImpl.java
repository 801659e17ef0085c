/*
 * ValidationFlag backed by one boolean flag, created once at class load through a FlagFactory over
 * a content URI. isEnabled reads the flag's current value on each call.
 */
package app.config;

import app.bridge.NativeUtils;

public final class ValidationFlagImpl implements ValidationFlag {
    public static final FeatureFlag<Boolean> VALIDATE_PARAM_NAMES_FLAG;

    static {
        FlagFactory flagFactory = new FlagFactory(FlagContentUris.build(NativeUtils.a(6568)));
        VALIDATE_PARAM_NAMES_FLAG = flagFactory.getBooleanFlag("measurement.sdk.collection.validate_param_names_alphabetical", true);
    }

    @Override
    public final boolean isEnabled() {
        return VALIDATE_PARAM_NAMES_FLAG.get().booleanValue();
    }
}

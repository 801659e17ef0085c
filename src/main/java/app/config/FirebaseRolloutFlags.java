/*
 * FeatureRolloutFlags implementation backed by a single boolean flag, built once at class load
 * through a FlagFactory over a content URI. isEnabled reads that flag on each call, while
 * isCompiled is fixed at true.
 */
package app.config;

import app.bridge.NativeUtils;

public final class FirebaseRolloutFlags implements FeatureRolloutFlags {
    public static final FeatureFlag<Boolean> ROLLOUT_ENABLED_FLAG;

    static {
        FlagFactory flagFactory = new FlagFactory(FlagContentUris.build(NativeUtils.a(6194)));
        ROLLOUT_ENABLED_FLAG = flagFactory.getBooleanFlag("measurement.client.firebase_feature_rollout.v1.enable", true);
    }

    @Override
    public final boolean isEnabled() {
        return ROLLOUT_ENABLED_FLAG.get().booleanValue();
    }

    @Override
    public final boolean isCompiled() {
        return true;
    }
}

/*
 * Builder typed for SecondaryConfigMessage that starts from whichever message default the
 * constructor's integer code selects.
 */
package app.config;

public final class AppConfigBuilder extends LiteMessageBuilder<SecondaryConfigMessage, AppConfigBuilder> {
    public AppConfigBuilder(int type) {
        super(defaultInstanceFor(type));
    }

    // One builder class serves several message types; the type code selects the default instance.
    @SuppressWarnings("unchecked")
    private static <T extends LiteMessage> T defaultInstanceFor(int type) {
        // Codes 1, 2 and 3 pick the primary, extra and override defaults. Any other value, such as
        // 0 or -1, falls back to the SecondaryConfigMessage default.
        if (type == 1) {
            return (T) PrimaryConfigMessage.defaultInstance();
        }
        if (type == 2) {
            return (T) ExtraConfigMessage.getDefaultInstance();
        }
        if (type == 3) {
            return (T) OverrideConfigMessage.getDefaultInstance();
        }
        return (T) SecondaryConfigMessage.defaultInstance();
    }
}

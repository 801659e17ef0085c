/*
 * Lite message holding a primary config, a secondary config, an enabled flag and an identifier,
 * with bitField0 recording which fields are present. The static block creates and registers a
 * single default instance. The config getters fall back to each config type's own default when the
 * field is null, and setIdentifier is the only method here that writes a field.
 */
package app.config;

import app.bridge.NativeUtils;

public final class AppMetadataMessage extends LiteMessage<AppMetadataMessage, AppMetadataMessageBuilder> implements HasProtoInfo {
    private static final AppMetadataMessage DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 is the primary config, 2 the secondary config, 4 the enabled flag and 8 the
     * identifier. Each has* method tests exactly one of them.
     */
    private int bitField0;
    private PrimaryConfigMessage primaryConfig;
    private SecondaryConfigMessage secondaryConfig;
    private boolean enabled;
    private String identifier_ = NativeUtils.a(6294);

    static {
        AppMetadataMessage defaultInstance = new AppMetadataMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(AppMetadataMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Codes are shifted by one. Method 1 returns byte 1, 3 the schema info, 4 a new empty
        // message, 5 a new builder and 6 the default instance; anything else, including 2, returns
        // null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new AppMetadataMessage();
            case 4:
                return new AppMetadataMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final PrimaryConfigMessage getPrimaryConfig() {
        PrimaryConfigMessage result = this.primaryConfig;
        // An unset field yields the shared PrimaryConfigMessage default rather than null.
        return result == null ? PrimaryConfigMessage.getDefaultInstance() : result;
    }

    public final SecondaryConfigMessage getSecondaryConfig() {
        SecondaryConfigMessage result = this.secondaryConfig;
        return result == null ? SecondaryConfigMessage.getDefaultInstance() : result;
    }

    public static AppMetadataMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AppMetadataMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Sets bit 8 together with the value, so hasIdentifier turns true even when str is null.
     */
    public static void setIdentifier(AppMetadataMessage message, String str) {
        message.bitField0 |= 8;
        message.identifier_ = str;
    }

    public final boolean hasPrimaryConfig() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasSecondaryConfig() {
        return (this.bitField0 & 2) != 0;
    }

    public final boolean hasEnabledFlag() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasIdentifier() {
        return (this.bitField0 & 8) != 0;
    }

    public final String getIdentifier() {
        return this.identifier_;
    }
}

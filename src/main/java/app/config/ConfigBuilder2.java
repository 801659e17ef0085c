/*
 * Builder for Config messages that starts from Config's default instance; the AccessMarker
 * argument is ignored.
 */
package app.config;

public final class ConfigBuilder2 extends MessageBuilder<Config, ConfigBuilder2> {
    public ConfigBuilder2(AccessMarker marker) {
        super(Config.getDefaultInstance());
    }

    public ConfigBuilder2() {
        super(Config.getDefaultInstance());
    }
}

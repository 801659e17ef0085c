/*
 * Lite message carrying a timestamp and a name, with a presence bitfield. Its single default
 * instance is registered with LiteMessage when the class loads.
 */
package app.config;

import app.bridge.NativeUtils;

public final class EventParams extends LiteMessage<EventParams, EventParamsBuilder> implements HasProtoInfo {
    private static final EventParams DEFAULT_INSTANCE = new EventParams();
    private int bitField0;
    private long timestamp;
    private String name = NativeUtils.a(6389);

    static {
        LiteMessage.registerDefaultInstance(EventParams.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Same shifted dispatch as the other messages: 1 gives byte 1, 3 the schema info, 4 a new
        // message, 5 a new builder and 6 the default; anything else returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new EventParams();
            case 4:
                return new EventParamsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static EventParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

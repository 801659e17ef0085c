/*
 * Builder for EventParams that starts from the shared default instance. The marker argument is
 * ignored.
 */
package app.config;

public final class EventParamsBuilder extends LiteMessageBuilder<EventParams, EventParamsBuilder> {
    public EventParamsBuilder(ConstructorMarker marker) {
        super(EventParams.getDefaultInstance());
    }
}

package app.event;

/**
 * A Transport sends events.
 */
public interface Transport<T> {

    /**
     * Sends the given event.
     */
    void send(Event<T> event);

}

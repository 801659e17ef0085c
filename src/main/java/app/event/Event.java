package app.event;

import com.google.android.datatransport.Priority;

/**
 * Event is a wrapper that contains a payload along with its code and priority.
 */
public abstract class Event<T> {

    /**
     * Gets identification code for an Event.
     *
     * @return the code, possibly null
     */
    public abstract Integer getCode();

    /**
     * Gets payload for an Event.
     *
     * @return the payload
     */
    public abstract T getPayload();

    /**
     * Gets priority for an Event.
     *
     * @return the priority
     */
    public abstract Priority getPriority();
}

/*
 * Stand-in for the analytics collector SDK's queued event; the SDK is not served by any registry
 * here. It only holds what it is given.
 */
package events;

public class QueuedEvent {
    public final long time;
    public final String payload;
    public final int priority;
    public final long id;

    public QueuedEvent(long time, String payload, int priority, long id) {
        this.time = time;
        this.payload = payload;
        this.priority = priority;
        this.id = id;
    }
}

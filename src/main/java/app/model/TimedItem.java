/*
 * An item that keeps its timestamp; the duration is not stored.
 */
package app.model;

public class TimedItem extends ItemBase {
    public final long timestamp;

    public TimedItem(long timestamp, long duration) {
        this.timestamp = timestamp;
    }
}

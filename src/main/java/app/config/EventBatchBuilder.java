/*
 * Builder that edits an EventBatch through the static helpers on that class. Each mutator first
 * checks isBuilt. When it is set, the mutator calls copyOnWrite and clears the flag, so the copy
 * happens once per built state rather than on every edit. The mutator then applies the change to
 * instance and returns this for chaining.
 */
package app.config;

public final class EventBatchBuilder extends MessageBuilder<EventBatch, EventBatchBuilder> {
    public EventBatchBuilder() {
        super(EventBatch.getDefaultInstanceForType());
    }

    public final EventBatchBuilder addAllTimestamps(Iterable<? extends Long> iterable) {
        // Without this check the helper would write into the instance as it was when last marked
        // built.
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        EventBatch.addAllTimestampsTo(this.instance, iterable);
        return this;
    }

    /**
     * Resets to the shared empty list rather than removing elements one by one.
     */
    public final EventBatchBuilder clearTimestamps() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        EventBatch.clearTimestampsOf(this.instance);
        return this;
    }

    public final EventBatchBuilder addAllCounts(Iterable<? extends Long> iterable) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        EventBatch.addAllCountsTo(this.instance, iterable);
        return this;
    }

    public final EventBatchBuilder clearCounts() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        EventBatch.clearCountsOf(this.instance);
        return this;
    }

    /**
     * The index is passed unchecked to EventBatch.removeEventFrom.
     */
    public final EventBatchBuilder removeEvent(int i) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        EventBatch.removeEventFrom(this.instance, i);
        return this;
    }

    public final EventBatchBuilder removeLabel(int i) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        EventBatch.removeLabelFrom(this.instance, i);
        return this;
    }

    /**
     * The AccessMarker is ignored; this constructor behaves like the no-argument one.
     */
    public EventBatchBuilder(AccessMarker marker) {
        super(EventBatch.getDefaultInstanceForType());
    }
}

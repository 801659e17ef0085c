/*
 * Message type holding four repeated fields: two lists of longs (counts, timestamps) and two
 * message lists (Event events, Item labels). Static helpers change an instance on behalf of
 * EventBatchBuilder, swapping a list for a mutable copy before writing whenever it is not mutable.
 * Getters return the lists themselves. One default instance is built and registered in the static
 * initializer, and dynamicMethod answers the message framework's requests by numeric id.
 */
package app.config;

import java.util.List;

import app.bridge.NativeUtils;

public final class EventBatch extends GeneratedMessage<EventBatch, EventBatchBuilder> implements HasProtoInfo {
    private static final EventBatch DEFAULT_INSTANCE;
    /**
     * Each list starts as a shared empty constant and is replaced by a mutable copy when an add or
     * remove finds it not mutable.
     */
    private LongList counts = LongArrayList.EMPTY_LIST;
    private ProtobufList<Event> events = (ProtobufList<Event>) (ProtobufList) ProtobufArrayList.EMPTY_LIST;
    private ProtobufList<Item> labels = (ProtobufList<Item>) (ProtobufList) ProtobufArrayList.EMPTY_LIST;
    private LongList timestamps = LongArrayList.EMPTY_LIST;

    /**
     * Counts and timestamps helpers test the isMutable field, while events and labels helpers call
     * isModifiable(); either way addAll only ever writes into the copied list.
     */
    public static void addAllCountsTo(EventBatch eventBatch, Iterable iterable) {
        LongList list = eventBatch.counts;
        if (!((AbstractProtobufList) list).isMutable) {
            eventBatch.counts = GeneratedMessage.mutableLongCopy(list);
        }
        AbstractMessage.addAll(iterable, eventBatch.counts);
    }

    public static void addAllEventsTo(EventBatch eventBatch, Iterable iterable) {
        ProtobufList<Event> list = eventBatch.events;
        if (!list.isModifiable()) {
            eventBatch.events = GeneratedMessage.mutableListCopy(list);
        }
        AbstractMessage.addAll(iterable, eventBatch.events);
    }

    public static void addAllLabelsTo(EventBatch eventBatch, Iterable iterable) {
        ProtobufList<Item> list = eventBatch.labels;
        if (!list.isModifiable()) {
            eventBatch.labels = GeneratedMessage.mutableListCopy(list);
        }
        AbstractMessage.addAll(iterable, eventBatch.labels);
    }

    public static void addAllTimestampsTo(EventBatch eventBatch, Iterable iterable) {
        LongList list = eventBatch.timestamps;
        if (!((AbstractProtobufList) list).isMutable) {
            eventBatch.timestamps = GeneratedMessage.mutableLongCopy(list);
        }
        AbstractMessage.addAll(iterable, eventBatch.timestamps);
    }

    /**
     * Clearing reinstates the shared empty list instead of emptying the current one, so a list
     * already returned by getCountsList keeps its elements.
     */
    public static void clearCountsOf(EventBatch eventBatch) {
        eventBatch.counts = LongArrayList.EMPTY_LIST;
    }

    public static void clearTimestampsOf(EventBatch eventBatch) {
        eventBatch.timestamps = LongArrayList.EMPTY_LIST;
    }

    /**
     * Builders are always created from the default instance.
     */
    public static EventBatchBuilder newBuilder() {
        return (EventBatchBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * The index is not checked here; it goes straight to the list's remove after any copy.
     */
    public static void removeEventFrom(EventBatch eventBatch, int i) {
        ProtobufList<Event> list = eventBatch.events;
        if (!list.isModifiable()) {
            eventBatch.events = GeneratedMessage.mutableListCopy(list);
        }
        eventBatch.events.remove(i);
    }

    public static void removeLabelFrom(EventBatch eventBatch, int i) {
        ProtobufList<Item> list = eventBatch.labels;
        if (!list.isModifiable()) {
            eventBatch.labels = GeneratedMessage.mutableListCopy(list);
        }
        eventBatch.labels.remove(i);
    }

    /**
     * Casts to LongArrayList, so counts and timestamps must always hold that type for the count
     * getters to work.
     */
    public final int getCountCount() {
        return ((LongArrayList) this.counts).size();
    }

    public final List<Long> getCountsList() {
        return this.counts;
    }

    public final int getEventCount() {
        return this.events.size();
    }

    public final List<Event> getEventsList() {
        return this.events;
    }

    public final int getLabelCount() {
        return this.labels.size();
    }

    public final List<Item> getLabelsList() {
        return this.labels;
    }

    public final int getTimestampCount() {
        return ((LongArrayList) this.timestamps).size();
    }

    public final List<Long> getTimestampsList() {
        return this.timestamps;
    }

    // Dispatches the generated-message operations by their method id.
    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Ids are shifted by one. Id 1 returns byte 1; id 3 returns the message info built from
        // the default instance with Event and Item as element classes. Id 4 returns a new
        // EventBatch, id 5 a new builder, id 6 the default instance; id 2 and any other id return
        // null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{NativeUtils.a(2180), "", "", Event.class, "", Item.class});
            case 3:
                return new EventBatch();
            case 4:
                return new EventBatchBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final Event getEvent(int i) {
        return this.events.get(i);
    }

    public final Item getLabel(int i) {
        return this.labels.get(i);
    }

    static {
        // Runs once at class load, so DEFAULT_INSTANCE exists before newBuilder or
        // getDefaultInstance can run, and registers it under EventBatch.class.
        EventBatch eventBatch = new EventBatch();
        DEFAULT_INSTANCE = eventBatch;
        GeneratedMessage.registerDefaultInstance(EventBatch.class, eventBatch);
    }

    public static EventBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EventBatch getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}

/*
 * Adapts UnknownFields to the generic unknown-field schema. It reads, replaces and freezes a
 * GeneratedMessage's unknownFields, stores varint values under protobuf tags, merges two sets by
 * concatenation, and sizes and writes them. Sizing takes two routes: getSerializedSize counts each
 * entry as a message-set item and caches the total, while getSerializedSizeAsMessage defers to
 * UnknownFields itself.
 */
package app.config;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldsSchema extends AbstractUnknownFieldsSchema {
    /**
     * Shifting the field number left by three gives a tag with wire type 0, the varint type; field
     * 2 becomes tag 16.
     */
    @Override
    public final void addVarint(Object obj, int i, long j) {
        ((UnknownFields) obj).storeField(i << 3, Long.valueOf(j));
    }

    @Override
    public final Object getFromMessage(Object obj) {
        return ((GeneratedMessage) obj).unknownFields;
    }

    /**
     * Only clears isMutable on the message's current set; the set object itself is not replaced.
     */
    @Override
    public final void makeImmutable(Object obj) {
        ((GeneratedMessage) obj).unknownFields.isMutable = false;
    }

    /**
     * The current set's entries come first and the other's follow: with 2 and 3 entries the result
     * has 5, the other's at indices 2 to 4. An empty other returns the current set object itself,
     * not a copy.
     */
    @Override
    public final Object merge(Object obj, Object obj2) {
        UnknownFields empty = UnknownFields.DEFAULT_INSTANCE;
        UnknownFields other = (UnknownFields) obj2;
        if (other.equals(empty)) {
            return obj;
        }
        UnknownFields current = (UnknownFields) obj;
        int i = current.count + other.count;
        int[] mergedTags = Arrays.copyOf(current.tags, i);
        System.arraycopy(other.tags, 0, mergedTags, current.count, other.count);
        Object[] mergedObjects = Arrays.copyOf(current.objects, i);
        System.arraycopy(other.objects, 0, mergedObjects, current.count, other.count);
        return new UnknownFields(i, mergedTags, mergedObjects, true);
    }

    @Override
    public final int getSerializedSize(Object obj) {
        UnknownFields fields = (UnknownFields) obj;
        int i = fields.memoizedSerializedSize;
        // -1 marks an uncomputed size; the total is stored so later calls skip the loop, and an
        // empty set yields 0.
        if (i == -1) {
            i = 0;
            // Each entry is sized as a message-set item: start/end tags, type id and length-prefixed payload.
            for (int index = 0; index < fields.count; index++) {
                // Every stored object must be a ByteSequence for this cast; tags[index] >>> 3
                // drops the wire type to recover the field number.
                int payloadSize = ((ByteSequence) fields.objects[index]).size();
                i += CodedOutput.computeVarintSize(8) * 2 + CodedOutput.computeVarintSize(16) + CodedOutput.computeVarintSize(fields.tags[index] >>> 3) + CodedOutput.computeVarintSize(24) + CodedOutput.computeVarintSize(payloadSize) + payloadSize;
            }
            fields.memoizedSerializedSize = i;
        }
        return i;
    }

    @Override
    public final int getSerializedSizeAsMessage(Object obj) {
        return ((UnknownFields) obj).getSerializedSize();
    }

    @Override
    public final void writeTo(Object obj, ProtoWriter writer) throws IOException {
        ((UnknownFields) obj).writeTo(writer);
    }

    @Override
    public final Object newInstance() {
        return UnknownFields.newInstance();
    }

    /**
     * Replaces the message's unknown-field set outright, without merging it with the one it had.
     */
    @Override
    public final void setMessage(Object obj, Object obj2) {
        ((GeneratedMessage) obj).unknownFields = (UnknownFields) obj2;
    }
}

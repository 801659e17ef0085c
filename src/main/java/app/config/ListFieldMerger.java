/*
 * List-field strategy working on the ProtoList that UnsafeAccess reads from a message object at j.
 */
package app.config;

public final class ListFieldMerger extends ListFieldSchema {
    @Override
    public final void clearList(Object obj, long j) {
        ((ProtoList) UnsafeAccess.getObject(obj, j)).makeImmutable();
    }

    @Override
    public final <L> void mergeLists(Object obj, Object obj2, long j) {
        ProtoList target = (ProtoList) UnsafeAccess.getObject(obj, j);
        ProtoList source = (ProtoList) UnsafeAccess.getObject(obj2, j);
        int size = target.size();
        int size2 = source.size();
        // Appends only when both lists have elements. An unmodifiable target is first copied to a
        // mutable list sized for both.
        if (size > 0 && size2 > 0) {
            boolean isModifiable = target.isModifiable();
            if (!isModifiable) {
                target = target.mutableCopyWithCapacity(size2 + size);
            }
            target.addAll(source);
        }
        // An empty target ends up as the source list object itself. For example, sizes 0 and 3
        // leave obj sharing obj2's list.
        if (size > 0) {
            source = target;
        }
        UnsafeAccess.memoryAccessor.putObject(obj, j, source);
    }
}

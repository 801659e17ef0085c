/*
 * An iterable deque whose iterator walks a copy cloned under the object's lock, so later changes
 * to items never reach an iterator already returned.
 */
package app.beacon;

import java.util.ArrayDeque;
import java.util.Iterator;

public final class SnapshotList<T> implements Iterable<T> {

    public final ArrayDeque<T> items = new ArrayDeque<>();

    @Override
    public final synchronized Iterator<T> iterator() {
        return this.items.clone().iterator();
    }
}

/*
 * Iterable whose iterator call returns the one shared EmptyCollections.ITERATOR each time.
 */
package app.config;

import java.util.Iterator;

public final class EmptyObjectIterable implements Iterable<Object> {
    @Override
    public final Iterator<Object> iterator() {
        return EmptyCollections.ITERATOR;
    }
}

/*
 * A read-only ListIterator over a ReadOnlyStringList's items. Navigation and index methods forward
 * to the list's own iterator, while add, remove and set always throw
 * UnsupportedOperationException.
 */
package app.config;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator<String> {
    public final ListIterator<String> delegate;

    /**
     * The start position goes to listIterator, so with i = 2 the first next() returns the item at
     * index 2.
     */
    public StringListIterator(ReadOnlyStringList list, int i) {
        this.delegate = list.items.listIterator(i);
    }

    @Override
    public final void add(String str) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    @Override
    public final String next() {
        return this.delegate.next();
    }

    @Override
    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    @Override
    public final String previous() {
        return this.delegate.previous();
    }

    @Override
    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(String str) {
        throw new UnsupportedOperationException();
    }
}

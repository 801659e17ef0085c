/*
 * Adapts a primitive byte iterator to Iterator<Byte>: subclasses supply nextByte and hasNext, next
 * boxes the result, and remove always throws UnsupportedOperationException.
 */
package app.config;

import java.util.Iterator;

public abstract class ByteIterator implements Iterator<Byte> {
    @Override
    public final Byte next() {
        return Byte.valueOf(nextByte());
    }

    public abstract byte nextByte();

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}

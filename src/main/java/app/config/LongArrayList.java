/*
 * Growable list of primitive longs. values holds the elements in slots 0 to size-1 and may have
 * spare capacity beyond them. Object-based List methods unbox on entry and box on return, while
 * addLong and getLong avoid boxing. Every mutator calls ensureIsMutable before changing anything.
 * EMPTY_LIST is a shared zero-capacity instance marked not mutable.
 */
package app.config;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

import app.bridge.NativeUtils;

public final class LongArrayList extends AbstractProtoList implements RandomAccess, LongProtoList, NonBoxingList {
    public static final LongArrayList EMPTY_LIST;
    public int size;
    /**
     * Capacity is values.length. Slots at or beyond size hold stale data that get, equals,
     * hashCode and indexOf ignore.
     */
    public long[] values;

    static {
        LongArrayList emptyList = new LongArrayList(new long[0], 0);
        EMPTY_LIST = emptyList;
        emptyList.isMutable = false;
    }

    public LongArrayList() {
        this(new long[10], 0);
    }

    /**
     * Adopts the given array as storage without copying. i is the starting size and must not
     * exceed values.length.
     */
    public LongArrayList(long[] values, int i) {
        super();
        this.values = values;
        this.size = i;
    }

    @Override
    public final void add(int i, Object obj) {
        // Unboxing comes first, so a null or non-Long argument throws before the mutability and
        // index checks run.
        long longValue = ((Long) obj).longValue();
        ensureIsMutable();
        if (i >= 0) {
            int i2 = this.size;
            // Valid insert positions run from 0 to size inclusive. Anything else falls through to
            // the IndexOutOfBoundsException.
            if (i <= i2) {
                long[] array = this.values;
                if (i2 < array.length) {
                    System.arraycopy(array, i, array, i + 1, i2 - i);
                } else {
                    // A full array grows to size*3/2+1 with a one-slot gap at i. With size 10 and
                    // i 4, the new array has 16 slots: elements 0-3 stay put and 4-9 move to 5-10.
                    long[] grown = new long[(((i2 * 3) / 2) + 1)];
                    System.arraycopy(array, 0, grown, 0, i);
                    System.arraycopy(this.values, i, grown, i + 1, this.size - i);
                    this.values = grown;
                }
                this.values[i] = longValue;
                this.size++;
                this.modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(makeOutOfBoundsMessage(i));
    }

    @Override
    public final boolean add(Object obj) {
        addLong((Long) obj);
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureIsMutable();
        Charset charset = Internal.UTF_8;
        Objects.requireNonNull(collection);
        // Only another LongArrayList takes the bulk array copy. Other collections use the
        // superclass path.
        if (!(collection instanceof LongArrayList)) {
            return super.addAll(collection);
        }
        LongArrayList other = (LongArrayList) collection;
        int otherSize = other.size;
        if (otherSize == 0) {
            return false;
        }
        int currentSize = this.size;
        // Written as a subtraction so the sum cannot wrap past Integer.MAX_VALUE before the test.
        if (Integer.MAX_VALUE - currentSize < otherSize) {
            throw new OutOfMemoryError();
        }
        int newSize = currentSize + otherSize;
        long[] array = this.values;
        // Grows to exactly the needed length. For example, size 3 in a 4-slot array plus 5 more
        // gives an 8-slot array.
        if (newSize > array.length) {
            this.values = Arrays.copyOf(array, newSize);
        }
        System.arraycopy(other.values, 0, this.values, this.size, other.size);
        this.size = newSize;
        this.modCount++;
        return true;
    }

    public final long getLong(int i) {
        ensureIndexInRange(i);
        return this.values[i];
    }

    @Override
    public final Object get(int i) {
        ensureIndexInRange(i);
        return Long.valueOf(this.values[i]);
    }

    @Override
    public final LongProtoList mutableCopyWithCapacity(int capacity) {
        // The copy keeps size but gets exactly capacity slots, so a capacity below size is
        // rejected. Size 3 with capacity 8 yields 3 elements and 5 spare slots.
        if (capacity >= this.size) {
            return new LongArrayList(Arrays.copyOf(this.values, capacity), this.size);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final boolean contains(Object obj) {
        if (indexOf(obj) != -1) {
            return true;
        }
        return false;
    }

    public final void addLong(long j) {
        ensureIsMutable();
        int i = this.size;
        long[] array = this.values;
        // Same growth rule as insertion: 10 slots become 16, and a zero-length array becomes 1.
        if (i == array.length) {
            long[] grown = new long[(((i * 3) / 2) + 1)];
            System.arraycopy(array, 0, grown, 0, i);
            this.values = grown;
        }
        long[] current = this.values;
        int i2 = this.size;
        this.size = i2 + 1;
        current[i2] = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongArrayList)) {
            // LongArrayLists compare sizes and then each used slot, ignoring capacity. Other lists
            // are left to the superclass.
            return super.equals(obj);
        }
        LongArrayList other = (LongArrayList) obj;
        if (this.size != other.size) {
            return false;
        }
        long[] otherValues = other.values;
        for (int i = 0; i < this.size; i++) {
            if (this.values[i] != otherValues[i]) {
                return false;
            }
        }
        return true;
    }

    public final void ensureIndexInRange(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsMessage(i));
        }
    }

    public final String makeOutOfBoundsMessage(int i) {
        int i2 = this.size;
        return new StringBuilder(35).append(NativeUtils.a(6579)).append(i).append(", Size:").append(i2).toString();
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            // Starts at 1 and folds in each used slot with multiplier 31, so spare capacity never
            // changes the hash.
            i = (i * 31) + Internal.hashLong(this.values[i2]);
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Long)) {
            return -1;
        }
        long longValue = ((Long) obj).longValue();
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            if (this.values[i2] == longValue) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int i) {
        ensureIsMutable();
        ensureIndexInRange(i);
        long[] array = this.values;
        long j = array[i];
        // Shifts the tail left over the removed slot. With size 5, removing index 1 moves elements
        // 2-4 to 1-3; removing the last element needs no copy.
        if (i < this.size - 1) {
            System.arraycopy(array, i + 1, array, i, (this.size - i) - 1);
        }
        this.size--;
        this.modCount++;
        return Long.valueOf(j);
    }

    @Override
    public final void removeRange(int i, int i2) {
        ensureIsMutable();
        // Removes the half-open range [i, i2), and only i2 >= i is checked. With size 6 and range
        // 1..3, three elements move from index 3 to index 1, leaving size 4.
        if (i2 >= i) {
            long[] array = this.values;
            System.arraycopy(array, i2, array, i, this.size - i2);
            this.size -= i2 - i;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public final Object set(int i, Object obj) {
        long longValue = ((Long) obj).longValue();
        ensureIsMutable();
        ensureIndexInRange(i);
        long[] array = this.values;
        long j = array[i];
        array[i] = longValue;
        return Long.valueOf(j);
    }

    @Override
    public final int size() {
        return this.size;
    }
}

/*
 * Exposes the first length bytes of an array as a byte sequence starting at offset 0. The
 * constructor checks the length against the array once. byteAt checks each index against that
 * length and throws a message naming the bad index, while unsafeByteAt reads the array directly.
 */
package app.config;

import app.bridge.NativeUtils;
import app.util.Strings;

public final class ByteArrayView extends ByteArraySequence {
    public final int length;

    public ByteArrayView(byte[] bArr, int i) {
        super(bArr);
        ByteSequence.checkRange(0, i, bArr.length);
        this.length = i;
    }

    @Override
    public final byte byteAt(int i) {
        // For length 4: index 2 gives (4-3)|2 = 3 and passes; index 4 gives -1 and fails; index -1
        // fails through its own sign bit.
        int i2 = this.length;
        // Negative when the index is below zero or not below the length.
        if (((i2 - (i + 1)) | i) < 0) {
            if (i < 0) {
                throw new ArrayIndexOutOfBoundsException(Strings.concat(22, NativeUtils.a(2072), i));
            }
            StringBuilder sb2 = new StringBuilder(40);
            sb2.append("Index > length: ");
            sb2.append(i);
            sb2.append(", ");
            sb2.append(i2);
            throw new ArrayIndexOutOfBoundsException(sb2.toString());
        }
        return this.bytes[i];
    }

    /**
     * Bounded only by the backing array, not by length, so callers must keep the index below
     * size().
     */
    @Override
    public final byte unsafeByteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final int getOffset() {
        return 0;
    }
}

package com.huawei.agconnect.crash.symbol.lib.utils;

import com.huawei.agconnect.crash.symbol.lib.log.AGCLogger;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class BufferUtil {
    private BufferUtil() {
    }

    /** Reads a NUL-terminated UTF-8 string at the buffer's position and moves past its NUL. */
    public static String readString(ByteBuffer buffer) {
        int start = buffer.position();
        int end = start;
        while (end < buffer.limit() && buffer.get(end) != 0) {
            end++;
        }
        byte[] bytes = new byte[end - start];
        buffer.get(bytes);
        if (buffer.hasRemaining()) {
            buffer.get();
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** A view of length bytes from position, in the buffer's byte order. */
    public static ByteBuffer slice(ByteBuffer buffer, int position, int length) {
        ByteBuffer copy = buffer.duplicate();
        ((Buffer) copy).position(position);
        ((Buffer) copy).limit(position + length);
        return copy.slice().order(buffer.order());
    }

    /** Fails when nothing is left to read; logs up to peek bytes that come next. */
    public static void check(ByteBuffer buffer, int peek) {
        if (!buffer.hasRemaining()) {
            throw new BufferUnderflowException();
        }
        StringBuilder next = new StringBuilder("next bytes at 0x").append(Integer.toHexString(buffer.position())).append(':');
        for (int i = buffer.position(); i < Math.min(buffer.limit(), buffer.position() + peek); i++) {
            next.append(' ').append(Integer.toHexString(buffer.get(i) & 0xff));
        }
        AGCLogger.debug(next.toString());
    }
}

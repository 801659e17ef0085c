/*
 * Gathers raw chunks and decodes them as UTF-8 only in getText, so characters split across chunks
 * survive.
 */
package com.huawei.agconnect.crash.symbol.lib.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Collects a response body chunk by chunk. */
public final class ResponseBuffer {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public void append(byte[] buffer, int length) {
        // Copies only the first length bytes of the chunk.
        bytes.write(buffer, 0, length);
    }

    public String getText() {
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}

/*
 * Copies bytes between streams through an 8192-byte buffer and reads a whole InputStream into a
 * byte array. slurpBytes calls the public copy, which delegates to the private copy with
 * closeStreams false. The caller therefore keeps ownership of the input stream and must close it;
 * only the in-memory output is closed here. Close failures are logged as warnings instead of being
 * thrown.
 */
package com.huawei.agconnect.apms.plugin.instrument.util;

import util.StringBuilderFactory;

import com.huawei.agconnect.apms.plugin.APMSGradlePlugin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.bridge.NativeUtils;

import org.gradle.api.logging.Logger;

public class StreamUtil {

    private static final int DEFAULT_BUFFER_SIZE = 8192;

    private static final Logger LOG = APMSGradlePlugin.getLogger();

    private StreamUtil() {
    }

    public static int copy(final InputStream input, final OutputStream output) throws IOException {
        return copy(input, output, DEFAULT_BUFFER_SIZE, false);
    }

    public static byte[] slurpBytes(final InputStream inputStream) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            // Read errors from the input propagate as IOException, after the finally block has
            // closed the byte buffer.
            StreamUtil.copy(inputStream, out);
            out.flush();
            return out.toByteArray();
        } finally {
            try {
                out.close();
            } catch (final Exception e) {
                LOG.warn(StringBuilderFactory.create("failed to close class file: ").append(e.getMessage()).toString());
            }
        }
    }

    private static int copy(
            final InputStream input,
            final OutputStream output,
            final int bufferSize,
            final boolean closeStreams) throws IOException {

        try {
            final byte[] buffer = new byte[bufferSize];
            int count = 0;
            int n;

            // Loops until read returns -1 at end of stream, writing only the n bytes filled in
            // each pass and adding them to the running total.
            while (-1 != (n = input.read(buffer))) {
                output.write(buffer, 0, n);
                count += n;
            }

            return count;
        } finally {
            // Closing happens only when the caller asks for it. Each stream is closed in its own
            // try, so a failure on the input still lets the output be closed.
            if (closeStreams) {
                if (input != null) {
                    try {
                        input.close();
                    } catch (final Exception e) {
                        LOG.warn(StringBuilderFactory.create("failed to close input class file: ").append(e.getMessage()).toString());
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (final Exception e) {
                        LOG.warn(StringBuilderFactory.create(NativeUtils.text(430)).append(e.getMessage()).toString());
                    }
                }
            }
        }
    }
}

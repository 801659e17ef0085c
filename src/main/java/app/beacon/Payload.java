/*
 * Holds a named payload whose content comes from either a byte array or an input stream. Each
 * constructor sets one source and leaves the other null.
 */
package app.beacon;

import java.io.InputStream;

public final class Payload {

    public final byte[] bytes;
    public final String name;
    public final InputStream stream;

    public Payload(String name, InputStream stream) {
        this.name = name;
        this.stream = stream;
        this.bytes = null;
    }

    public Payload(String name, byte[] bytes) {
        this.name = name;
        this.bytes = bytes;
        this.stream = null;
    }
}

package checks;

public final class TextSanitizer {
    private TextSanitizer() {
    }

    /** Fails when a map entry about to be built has a null key or value. */
    public static void checkEntry(Object key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException("null entry: " + key + "=" + value);
        }
    }
}

package builder;

public final class TextBuilders {
    private TextBuilders() {
    }

    /** A builder holding the parts one after another. */
    public static StringBuilder build(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}

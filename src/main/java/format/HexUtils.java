package format;

public final class HexUtils {
    private HexUtils() {
    }

    /** Appends the value in hex, then the suffix. */
    public static StringBuilder appendHex(int value, StringBuilder builder, String suffix) {
        return builder.append(Integer.toHexString(value)).append(suffix);
    }
}

// Stand-in for the app's native string table, which is not in the tree. It holds no text: every id
// gives one stable token, '#' and the id in six digits (e.g. "#004907"), from each method alike.
package app.bridge;

import java.util.Locale;

public final class NativeUtils {
    private NativeUtils() {
    }

    static String token(int id) {
        return String.format(Locale.ROOT, "#%06d", id);
    }

    public static String a(int id) {
        return token(id);
    }

    public static String getString(int id) {
        return token(id);
    }

    public static String decode(int id) {
        return token(id);
    }

    public static String decodeString(int id) {
        return token(id);
    }

    public static String decryptString(int id) {
        return token(id);
    }

    public static String get(int id) {
        return token(id);
    }

    public static String getText(int id) {
        return token(id);
    }

    public static String lookup(int id) {
        return token(id);
    }

    public static String string(int id) {
        return token(id);
    }

    public static String text(int id) {
        return token(id);
    }
}

// Stand-in for the app's native string table, which is not in the tree. It holds no text: every id
// gives one stable token, '#' and the id in six digits (e.g. "#004907"), the same as NativeUtils.
package app.bridge;

public final class Y {
    private Y() {
    }

    public static String a(int id) {
        return NativeUtils.token(id);
    }
}

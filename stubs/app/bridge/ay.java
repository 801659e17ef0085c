// Stand-in for the early native-library step of the app's string table, which is not in the tree;
// MainApplication runs c() when its class loads. There is nothing to load.
package app.bridge;

public final class ay {
    private ay() {
    }

    public static void c() {
    }
}

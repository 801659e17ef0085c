/*
 * Holds a generated view id resource constant; the private constructor blocks instantiation.
 */
package androidx.test.core;

public final class R$id {
    public static final int view_tree_lifecycle_owner = 2131363199;

    private R$id() {
    }
}

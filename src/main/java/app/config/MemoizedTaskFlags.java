/*
 * Process-wide singleton whose raw get forwards to a memoizing wrapper around an InstanceSupplier
 * holding one TaskCleanupFlagImpl.
 */
package app.config;

public final class MemoizedTaskFlags implements ValueSupplier {
    public static final MemoizedTaskFlags INSTANCE = new MemoizedTaskFlags();
    public final ValueSupplier<TaskCleanupFlag> supplier;

    public MemoizedTaskFlags() {
        InstanceSupplier instanceSupplier = new InstanceSupplier<>(new TaskCleanupFlagImpl());
        this.supplier = SupplierUtils.memoize(instanceSupplier);
    }

    @Override
    public final Object get() {
        return (TaskCleanupFlag) supplier.get();
    }
}

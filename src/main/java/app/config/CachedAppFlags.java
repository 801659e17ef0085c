/*
 * Process-wide singleton whose get forwards to a memoizing wrapper around an InstanceSupplier that
 * holds one AppFlagsImpl.
 */
package app.config;

public final class CachedAppFlags implements ValueSupplier<AppFlags> {
    public static final CachedAppFlags INSTANCE = new CachedAppFlags();
    public final ValueSupplier<AppFlags> supplier;

    public CachedAppFlags() {
        InstanceSupplier instanceSupplier = new InstanceSupplier<>(new AppFlagsImpl());
        this.supplier = SupplierUtils.memoize(instanceSupplier);
    }

    @Override
    public final AppFlags get() {
        return supplier.get();
    }
}

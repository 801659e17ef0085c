/*
 * Process-wide singleton whose raw get forwards to a memoizing wrapper around an InstanceSupplier
 * holding one SessionFlagsImpl.
 */
package app.config;

public final class CachedSessionFlags implements ValueSupplier {
    public static final CachedSessionFlags INSTANCE = new CachedSessionFlags();
    public final ValueSupplier<SessionFlags> supplier;

    public CachedSessionFlags() {
        InstanceSupplier instanceSupplier = new InstanceSupplier<>(new SessionFlagsImpl());
        this.supplier = SupplierUtils.memoize(instanceSupplier);
    }

    @Override
    public final Object get() {
        return (SessionFlags) supplier.get();
    }
}

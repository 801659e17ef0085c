/*
 * Process-wide singleton whose get forwards to a memoizing wrapper around an InstanceSupplier
 * holding one RolloutFlagsImpl, typed as RolloutFlags.
 */
package app.config;

public final class CachedRolloutFlags implements ValueSupplier<RolloutFlags> {
    public static final CachedRolloutFlags INSTANCE = new CachedRolloutFlags();
    public final ValueSupplier<RolloutFlags> supplier;

    public CachedRolloutFlags() {
        InstanceSupplier instanceSupplier = new InstanceSupplier<>(new RolloutFlagsImpl());
        this.supplier = SupplierUtils.memoize(instanceSupplier);
    }

    @Override
    public final RolloutFlags get() {
        return supplier.get();
    }
}

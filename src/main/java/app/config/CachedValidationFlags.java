/*
 * Process-wide singleton whose raw get forwards to a memoizing wrapper around an InstanceSupplier
 * that holds one ValidationFlagImpl.
 */
package app.config;

public final class CachedValidationFlags implements ValueSupplier {
    public static final CachedValidationFlags INSTANCE = new CachedValidationFlags();
    public final ValueSupplier<ValidationFlag> supplier;

    public CachedValidationFlags() {
        InstanceSupplier instanceSupplier = new InstanceSupplier<>(new ValidationFlagImpl());
        this.supplier = SupplierUtils.memoize(instanceSupplier);
    }

    @Override
    public final Object get() {
        return (ValidationFlag) supplier.get();
    }
}

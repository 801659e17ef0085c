/*
 * One shared INSTANCE whose supplier wraps a ClientFlagsImpl in an InstanceSupplier passed through
 * MemoizingSuppliers.memoize; get returns whatever that supplier gives.
 */
package app.config;

public final class ClientFlagsSupplier implements ValueSupplier {
    public static final ClientFlagsSupplier INSTANCE = new ClientFlagsSupplier();
    public final ValueSupplier<SafeBooleanProvider> supplier;

    public ClientFlagsSupplier() {
        this.supplier = MemoizingSuppliers.memoize(new InstanceSupplier<>(new ClientFlagsImpl()));
    }

    @Override
    public final Object get() {
        return supplier.get();
    }
}

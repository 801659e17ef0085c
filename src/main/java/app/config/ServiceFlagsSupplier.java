/*
 * One shared INSTANCE whose get returns what a ServiceFlagsImpl supplies. The impl is wrapped in
 * an InstanceSupplier and passed through MemoizingSuppliers.memoize once, in the constructor.
 */
package app.config;

public final class ServiceFlagsSupplier implements ValueSupplier<ServiceFlags> {
    public static final ServiceFlagsSupplier INSTANCE = new ServiceFlagsSupplier();
    public final ValueSupplier<ServiceFlags> supplier;

    public ServiceFlagsSupplier() {
        this.supplier = MemoizingSuppliers.memoize(new InstanceSupplier<>(new ServiceFlagsImpl()));
    }

    @Override
    public final ServiceFlags get() {
        return supplier.get();
    }
}

/*
 * Abstract pair of accessors: the Android Context and a supplier of optional FlagOverrides.
 */
package app.config;

import android.content.Context;

public abstract class ServiceContext {
    public abstract Context getContext();

    public abstract ValueSupplier<Maybe<FlagOverrides>> getPhenotypeProvider();
}

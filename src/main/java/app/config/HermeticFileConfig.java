/*
 * Value object pairing a Context with an optional supplier of file overrides, exposed through the
 * FlagConfig accessors. equals, hashCode and toString all use just those two fields. Two configs
 * match when their contexts are equal and their suppliers are equal or both null.
 */
package app.config;

import android.content.Context;

import app.bridge.NativeUtils;

import text.HtmlBuilder;

public final class HermeticFileConfig extends FlagConfig {
    public final Context context;
    public final ValueSupplier<OptionalValue<FileOverrides>> hermeticFileOverrides;

    public HermeticFileConfig(Context context, ValueSupplier<OptionalValue<FileOverrides>> hermeticFileOverrides) {
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any FlagConfig qualifies and is compared through its getters. A null context in this
        // object makes the call throw.
        if (obj instanceof FlagConfig) {
            FlagConfig other = (FlagConfig) obj;
            if (this.context.equals(other.getContext())) {
                ValueSupplier<OptionalValue<FileOverrides>> overrides = this.hermeticFileOverrides;
                if (overrides == null ? other.getFlagSupplier() == null : overrides.equals(other.getFlagSupplier())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null supplier contributes 0. So with a context hash of 0 the result is (0 ^ 1000003) *
        // 1000003, which wraps to -721379959.
        int hashCode = (this.context.hashCode() ^ 1000003) * 1000003;
        ValueSupplier<OptionalValue<FileOverrides>> overrides = this.hermeticFileOverrides;
        return hashCode ^ (overrides == null ? 0 : overrides.hashCode());
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.context);
        String overrides = String.valueOf(this.hermeticFileOverrides);
        // The 46 accounts for the fixed text around the two values. It is only a sizing hint for
        // the builder.
        StringBuilder builder = new StringBuilder(valueOf.length() + 46 + overrides.length());
        HtmlBuilder.appendAll(builder, NativeUtils.a(6447), valueOf, ", hermeticFileOverrides=", overrides);
        return builder.append("}").toString();
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final ValueSupplier<OptionalValue<FileOverrides>> getFlagSupplier() {
        return this.hermeticFileOverrides;
    }
}

/*
 * SuppressionStrategy that attaches the secondary throwable to the primary with
 * Throwable.addSuppressed. That call throws if the two are the same object or the secondary is
 * null.
 */
package app.config;

import compat.SuppressionStrategy;

public final class SuppressedExceptionStrategy extends SuppressionStrategy {
    public SuppressedExceptionStrategy() {
        super(2);
    }

    @Override
    public final void suppress(Throwable primary, Throwable suppressed) {
        primary.addSuppressed(suppressed);
    }
}

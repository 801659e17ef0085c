/*
 * SuppressionStrategy whose suppress discards the secondary throwable and leaves the primary
 * unchanged.
 */
package app.config;

import compat.SuppressionStrategy;

public final class NoopSuppressionStrategy extends SuppressionStrategy {
    public NoopSuppressionStrategy() {
        super(2);
    }

    @Override
    public final void suppress(Throwable primary, Throwable suppressed) {
    }
}

/*
 * Supplies a single boolean through getValue, with no arguments and no state defined here.
 */
package app.config;

public interface BooleanProvider {
    boolean getValue();
}

/*
 * Supplies one boolean through getValue; it has the same method as BooleanProvider but is a
 * separate type.
 */
package app.config;

public interface SafeBooleanProvider {
    boolean getValue();
}

/*
 * Declares two argument-free boolean accessors, getDefaultValue and getValue.
 */
package app.config;

public interface ServiceFlags {
    boolean getDefaultValue();

    boolean getValue();
}

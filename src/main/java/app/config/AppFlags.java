/*
 * Contract for a flag object that answers two boolean queries, isEnabled and isCompiled.
 */
package app.config;

public interface AppFlags {
    boolean isEnabled();

    boolean isCompiled();
}

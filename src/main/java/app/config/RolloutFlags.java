/*
 * Contract for a rollout flag answering two boolean queries, isEnabled and isCompiled.
 */
package app.config;

public interface RolloutFlags {
    boolean isEnabled();

    boolean isCompiled();
}

/*
 * Contract for a single boolean flag queried through isEnabled.
 */
package app.config;

public interface TaskCleanupFlag {
    boolean isEnabled();
}

/*
 * Contract for a single boolean flag queried through isEnabled.
 */
package app.config;

public interface ValidationFlag {
    boolean isEnabled();
}

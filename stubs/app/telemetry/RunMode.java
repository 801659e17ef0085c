/*
 * Stand-in for the analytics collector SDK's run mode, which Collector.start takes; the SDK is not
 * served by any registry here.
 */
package app.telemetry;

public enum RunMode {
    LIVE
}

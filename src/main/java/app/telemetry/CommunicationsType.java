/*
 * Delivery modes given to a Collector: real-time, periodic batches or manual batches.
 */
package app.telemetry;

public enum CommunicationsType {
   REAL_TIME,
   BATCHED_PERIODICALLY,
   BATCHED_MANUALLY;
}

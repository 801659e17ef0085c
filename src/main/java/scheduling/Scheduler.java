package scheduling;

import callbacks.ScheduleCallback;

import transport.TransportEvent;
import transport.TransportTarget;

/** Schedules the handling of an event. */
public interface Scheduler {
  /**
   * The outcome goes through callback because handling can finish after this returns, as in
   * DefaultScheduler.
   */
  void schedule(TransportTarget transportContext, TransportEvent eventInternal, ScheduleCallback callback);
}

/*
 * Defers each schedule request: the caller's thread only wraps the target, event and callback in a
 * ScheduleTask and hands it to the executor. The task gets this scheduler itself, so it reaches
 * the backend directory, work planner, event repository and sync guard through the public fields.
 * Whether work runs off the calling thread depends on the executor supplied.
 */
package scheduling;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import callbacks.ScheduleCallback;

import transport.TransportEvent;
import transport.TransportRunner;
import transport.TransportTarget;

import backends.BackendDirectory;
import jobs.WorkPlanner;
import store.EventRepository;
import sync.SyncGuard;

/** {@link Scheduler} that runs each request as a {@link ScheduleTask} on its executor. */
public class DefaultScheduler implements Scheduler {
  /**
   * Named after TransportRunner's class, so these log records appear under that logger's name
   * rather than this class's.
   */
  public static final Logger LOG = Logger.getLogger(TransportRunner.class.getName());

  public final Executor executor;

  public final BackendDirectory backend;

  public final WorkPlanner store;

  public final EventRepository stateStore;

  public final SyncGuard syncCoordinator;

  /**
   * Fields are final and set only here; no null checks are done, so a null collaborator fails only
   * when the task uses it.
   */
  public DefaultScheduler(
      Executor executor,
      BackendDirectory backend,
      WorkPlanner store,
      EventRepository stateStore,
      SyncGuard syncCoordinator) {
    this.executor = executor;
    this.backend = backend;
    this.store = store;
    this.stateStore = stateStore;
    this.syncCoordinator = syncCoordinator;
  }

  @Override
  public void schedule(final TransportTarget transportContext, final TransportEvent eventInternal,

      final ScheduleCallback callback) {
    // The callback is not called here; ScheduleTask receives it and is responsible for reporting
    // the outcome.
    executor.execute(new ScheduleTask(this, transportContext, callback, eventInternal));
  }
}

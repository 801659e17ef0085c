/*
 * Builds one of three objects from four injected providers, chosen by kind. The constructor stores
 * the same four providers in every branch, so kind matters only in get(). get() builds a
 * JobServiceScheduler for kind 0, a WorkStarter for kind 1 and a SqlEventRepository for every
 * other kind. Each call asks all four providers for values in field order and returns a new
 * object.
 */
package scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.c_2;

import java.util.concurrent.Executor;

import jobs.JobServiceScheduler;
import jobs.WorkPlanner;
import jobs.WorkStarter;

import providers.ValueProvider;

import store.EventRepository;
import store.RepositoryConfig;
import store.SchemaHelper;
import store.SqlEventRepository;

import sync.SyncGuard;

import time.TimeSource;

public final class ProviderFactory implements ValueProvider {
    public final ValueProvider<Context> contextProvider;
    /**
     * Chooses the product of get(): 0, 1 or anything else.
     */
    public final int kind;
    /**
     * Its value goes to JobServiceScheduler as the event repository under kind 0. Under kinds 1
     * and others it is passed through or cast to a different type.
     */
    public final ValueProvider<EventRepository> clockProvider;
    public final ValueProvider<c_2> jobSchedulerProvider;
    public final ValueProvider<TimeSource> uptimeProvider;

    public ProviderFactory(ValueProvider contextProvider,
                           ValueProvider clockProvider,
                           ValueProvider jobSchedulerProvider,
                           ValueProvider executorFactory,
                           int kind) {
        this.kind = kind;
        // All three branches assign the same fields the same way.
        switch (kind) {
            case 1: {
                this.contextProvider = contextProvider;
                this.clockProvider = clockProvider;
                this.jobSchedulerProvider = jobSchedulerProvider;
                this.uptimeProvider = executorFactory;
                break;
            }
            case 2: {
                this.contextProvider = contextProvider;
                this.clockProvider = clockProvider;
                this.jobSchedulerProvider = jobSchedulerProvider;
                this.uptimeProvider = executorFactory;
                break;
            }
            default: {
                this.contextProvider = contextProvider;
                this.clockProvider = clockProvider;
                this.jobSchedulerProvider = jobSchedulerProvider;
                this.uptimeProvider = executorFactory;
                break;
            }
        }
    }

    @Override
    public Object get() {
        // The default label appears before case 0, but matching is by value, so kind 0 still
        // builds the job scheduler.
        switch (kind) {
            case 1: {
                // Argument order is executor, event store value, work planner, sync guard. Each
                // provider must yield the type cast here, or get() throws ClassCastException.
                return new WorkStarter((Executor) this.contextProvider.get(),
                        this.clockProvider.get(),
                        (WorkPlanner) this.jobSchedulerProvider.get(),
                        (SyncGuard) this.uptimeProvider.get());
            }
            default: {
                // Kinds other than 0 and 1 build the repository from two time sources, a config
                // and a schema helper, taken from the providers in field order.
                return new SqlEventRepository((TimeSource) this.contextProvider.get(),
                        (TimeSource) this.clockProvider.get(),
                        (RepositoryConfig) (Object) this.jobSchedulerProvider.get(),
                        (SchemaHelper) (Object) this.uptimeProvider.get());
            }
            case 0: {
                // Providers are called on every get(), so whether values are shared between
                // products depends on the providers, not on this factory.
                Context context = this.contextProvider.get();
                EventRepository eventRepository = this.clockProvider.get();
                c_2 config = this.jobSchedulerProvider.get();
                // Fetched although the scheduler does not take it.
                this.uptimeProvider.get();
                return new JobServiceScheduler(context, eventRepository, config);
            }
        }
    }
}

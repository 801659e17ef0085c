/*
 * Runs one of many small background steps, chosen by an integer kind that each constructor sets
 * along with its two inputs in target and argument; run() switches on kind, casts the inputs back
 * and performs the matching step. The steps include finishing a scheduled job, delivering a bound
 * binder or timing out a request on a messenger connection, completing sign-in, firing a delayed
 * task, and building and starting a measurement runtime and an uploader. They also include
 * relaying a task's outcome to a continuation or listener, running a Callable into a result,
 * storing a config row with an MD5 checksum, and reporting an SDK exception. An instance holds
 * only its three final fields, so each runner does one job with fixed inputs on whatever thread or
 * executor it is posted to.
 */
package dispatch;

import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import messaging.Connection;
import messaging.ConnectionTask;
import messaging.Lifecycle;
import messaging.MessengerHandle;
import messaging.RequestException;

import app.config.CachedAppFlags;
import analyticsapi.ConsentFlags;
import analyticsapi.EventCallback;
import analyticsapi.RolloutFlags;
import analyticsapi.StartupParams;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.e0_2;
import com.google.android.gms.measurement.internal.f0_2;
import com.google.android.gms.measurement.internal.h0_2;
import com.google.android.gms.measurement.internal.p_2;
import com.google.android.gms.measurement.internal.q_2;
import com.google.android.gms.measurement.internal.s_2;
import com.google.android.gms.measurement.internal.u_2;
import com.google.android.gms.measurement.internal.w_2;
import com.google.android.gms.measurement.internal.x_2;

import googleapi.ServiceBundleTask;
import googleapi.SignInCallbacks;
import googleapi.SignInCoordinator;
import googleapi.SignInListener;

import analytics.AppMetadata;
import analytics.ConditionalProperty;
import analytics.ConsentSettings;
import analytics.DelayedTask;
import analytics.EnvironmentInfo;
import analytics.LogChannel;
import analytics.LongPreference;
import analytics.RuntimeHost;
import analytics.SchedulerHost;
import analytics.ScreenInfo;
import analytics.SessionTimer;
import analytics.UploadDataStore;
import analytics.UploadMonitor;
import analytics.UploadPreferences;
import analytics.UploadScheduler;
import analytics.UploadSessions;

import clock.DefaultClock;
import config.ConfigRecord;
import connection.ConnectionStatus;
import logging.Logger;
import overloads.AlternateOverload;
import overloads.SuccessOverload;
import overloads.SuccessTaskOverload;
import report.ExceptionReport;
import report.ReportCategories;
import sdk.EventBus;
import sdk.ReportCategory;
import sdk.ReportSender;
import sdk.SdkCore;
import sdk.SdkSettings;
import signin.SignInResponse;
import taskutil.CallbackRelay;
import taskutil.CompleteCallback;
import taskutil.ContinuationRelay;
import taskutil.FailureCallback;
import taskutil.SuccessCallback;
import taskutil.TaskDispatchers;
import taskutil.WrappedExecutionException;
import threading.ThreadUtils;
import wrappers.PackageInfoLookup;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import app.bridge.Y;

import org.json.JSONObject;

/**
 * Immutable dispatch record: the three final fields fix both the step run() performs and what it
 * operates on, so one instance can be posted to an executor or handler, and in kind 5 it can be
 * handed on again as is.
 */
public class TaskRunner implements Runnable {

    // Selects which task run() performs; target and argument depend on it.
    public final int kind;
    /**
     * Holds either the object acted on or the value passed in, depending on the constructor;
     * several constructors store their first parameter in argument instead, so the type held here
     * can only be read from the constructor that set the kind.
     */
    public final Object target;
    /**
     * Second input of the step; as with target, which parameter lands here differs between
     * constructors, and run() casts it to the type its own constructor stored.
     */
    public final Object argument;

    /**
     * Kind 22 has no case of its own in run(), so it reaches the default branch, which reports the
     * throwable for the given context.
     */
    public TaskRunner(Context context, Throwable error) {
        this.kind = 22;
        this.target = context;
        this.argument = error;
    }

    /**
     * Kind 1: delivers the binder given when the connection's service is bound; a null binder
     * fails the connection instead.
     */
    public TaskRunner(Connection connection, IBinder binder) {
        this.kind = 1;
        this.target = connection;
        this.argument = binder;
    }

    /**
     * Kind 2: a timeout for one pending request; only the request's id is used when it runs.
     */
    public TaskRunner(Connection connection, Lifecycle request) {
        this.kind = 2;
        this.target = connection;
        this.argument = request;
    }

    /**
     * Kind 0: reports the given job as finished to the job service.
     */
    public TaskRunner(JobInfoSchedulerService service, JobParameters params) {
        this.kind = 0;
        this.target = service;
        this.argument = params;
    }

    /**
     * Kind 12: the service goes into argument and the callback into target, and run() casts them
     * in that order.
     */
    public TaskRunner(AppMeasurementDynamiteService service, EventCallback callback) {
        this.kind = 12;
        this.argument = service;
        this.target = callback;
    }

    /**
     * Kind 6: initializes the runtime from the config, then runs the startup step that follows it
     * in the same case.
     */
    public TaskRunner(s_2 runtime, w_2 config) {
        this.kind = 6;
        this.argument = runtime;
        this.target = config;
    }

    /**
     * Kind 7: routes the conditional property to p() or q() on the binding's field a, depending on
     * the property.
     */
    public TaskRunner(u_2 binding, ConditionalProperty property) {
        this.kind = 7;
        this.argument = binding;
        this.target = property;
    }

    /**
     * Kind 8: passes the Boolean to u() on the state object.
     */
    public TaskRunner(x_2 state, Boolean enabled) {
        this.kind = 8;
        this.argument = state;
        this.target = enabled;
    }

    /**
     * Kind 10: hands the connection's field c and the component name to the static q().
     */
    public TaskRunner(com.google.android.gms.measurement.internal.a0_2 connection, ComponentName name) {
        this.kind = 10;
        this.argument = connection;
        this.target = name;
    }

    /**
     * Kind 9: sends the screen, which may be null, to the client's service.
     */
    public TaskRunner(com.google.android.gms.measurement.internal.b0_2 client, ScreenInfo screen) {
        this.kind = 9;
        this.argument = client;
        this.target = screen;
    }

    /**
     * Kind 13: builds the uploader's components and starts it; the uploader is stored in argument
     * here, unlike the kind 11 constructor below.
     */
    public TaskRunner(e0_2 uploader, f0_2 settings) {
        this.kind = 13;
        this.argument = uploader;
        this.target = settings;
    }

    /**
     * Kind 11: queues the task on the uploader; the uploader goes into target for this kind.
     */
    public TaskRunner(e0_2 uploader, Runnable task) {
        this.kind = 11;
        this.target = uploader;
        this.argument = task;
    }

    /**
     * Kind 20: runs the callable and completes the result object with its value or failure.
     */
    public TaskRunner(com.google.android.gms.tasks.e_2 result, Callable callable) {
        this.kind = 20;
        this.target = result;
        this.argument = callable;
    }

    /**
     * Kind 4: applies a sign-in response to the coordinator's callbacks and client.
     */
    public TaskRunner(SignInCoordinator coordinator, SignInResponse response) {
        this.kind = 4;
        this.argument = coordinator;
        this.target = response;
    }

    /**
     * Kind 5: fires the delayed task through the host, off the main thread only.
     */
    public TaskRunner(DelayedTask task, SchedulerHost host) {
        this.kind = 5;
        this.argument = task;
        this.target = host;
    }

    /**
     * Kind 14: applies the relay's continuation to the task and completes the relay's result with
     * the returned value.
     */
    public TaskRunner(ContinuationRelay relay, com.google.android.gms.tasks.c_2 task) {
        this.kind = 14;
        this.argument = relay;
        this.target = task;
    }

    /**
     * The marker parameter is never read; it only selects this overload, so kind 15, a
     * continuation that returns another task, is chosen over kind 14 for the same relay and task.
     */
    public TaskRunner(ContinuationRelay relay, com.google.android.gms.tasks.c_2 task, AlternateOverload marker) {
        this.kind = 15;
        this.argument = relay;
        this.target = task;
    }

    /**
     * Kind 16: passes the finished task to the relay's completion listener.
     */
    public TaskRunner(CallbackRelay relay, com.google.android.gms.tasks.c_2 task) {
        this.kind = 16;
        this.argument = relay;
        this.target = task;
    }

    /**
     * Kind 17, selected only by the marker type: passes the task's exception to the relay's
     * failure listener.
     */
    public TaskRunner(CallbackRelay relay, com.google.android.gms.tasks.c_2 task, AlternateOverload marker) {
        this.kind = 17;
        this.argument = relay;
        this.target = task;
    }

    /**
     * Kind 18, selected only by the marker type: passes the task's result value to the relay's
     * success listener.
     */
    public TaskRunner(CallbackRelay relay, com.google.android.gms.tasks.c_2 task, SuccessOverload marker) {
        this.kind = 18;
        this.argument = relay;
        this.target = task;
    }

    /**
     * Kind 19, selected only by the marker type: feeds the task's result to the relay's delegate,
     * which returns another task that the relay then follows.
     */
    public TaskRunner(CallbackRelay relay, com.google.android.gms.tasks.c_2 task, SuccessTaskOverload marker) {
        this.kind = 19;
        this.argument = relay;
        this.target = task;
    }

    /**
     * Kind 21: saves the record into the store's config table.
     */
    public TaskRunner(EventBus store, ConfigRecord record) {
        this.kind = 21;
        this.argument = store;
        this.target = record;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) this.target;
                JobParameters params = (JobParameters) this.argument;
                int schedulerFlag = JobInfoSchedulerService.a;
                // Passing false tells the job system that the job does not need to be rescheduled.
                service.jobFinished(params, false);
                return;
            }
            case 1: {
                Connection connection = (Connection) this.target;
                IBinder binder = (IBinder) this.argument;
                // The binder is handled while holding the connection's monitor, so the messenger
                // and state change cannot interleave with other code that locks the same
                // connection.
                synchronized (connection) {
                    if (binder == null) {
                        // A null binder means the bind produced no service; the connection is
                        // failed with code 0 and this message.
                        connection.fail(0, "Null service connection");
                    } else {
                        try {
                            // Wrapping the binder can throw RemoteException; the connection then
                            // fails and returns before state is changed or any follow-up task is
                            // queued.
                            connection.messenger = new MessengerHandle(binder);
                        } catch (RemoteException remoteException) {
                            connection.fail(0, remoteException.getMessage());
                            return;
                        }
                        // State becomes 2 only after the messenger exists; the ConnectionTask with
                        // mode 1 is then queued on the client's executor rather than run inline
                        // while the lock is held.
                        connection.state = 2;
                        ((ScheduledExecutorService) connection.client.executor).execute(new ConnectionTask(connection, 1));
                    }
                }
                return;
            }
            case 2: {
                Connection connection = (Connection) this.target;
                // Only the id is kept from the request; the live entry is looked up again under
                // the lock, so a request that is no longer pending is left alone.
                int requestId = ((Lifecycle) this.argument).id;
                synchronized (connection) {
                    Lifecycle request = connection.requests.get(requestId);
                    // A missing entry means the request is no longer in the map, so the timeout
                    // does nothing.
                    if (request != null) {
                        Log.w("MessengerIpcClient",
                                new StringBuilder(31).append("Timing out request: ").append(requestId).toString());
                        connection.requests.remove(requestId);
                        // The entry is removed before it is failed with code 3, so a late response
                        // cannot find it; unbindIfIdle() then runs on the connection.
                        request.fail(new RequestException(3, "Timed out waiting for response"));
                        connection.unbindIfIdle();
                    }
                }
                return;
            }
            case 4: {
                SignInCoordinator coordinator = (SignInCoordinator) this.argument;
                SignInResponse response = (SignInResponse) this.target;
                com.google.android.gms.common.api.a_2.a_3 apiBuilder = SignInCoordinator.apiBuilder;
                ConnectionStatus connectionResult = response.connectionResult;
                // Both the overall sign-in result and the account-resolution result inside the
                // response must succeed; either failure goes to the callbacks' handleFailure, and
                // n() is called on the client on every path.
                if (connectionResult.isSuccess()) {
                    com.google.android.gms.common.internal.m_2 accountResponse = response.resolveAccountResponse;
                    // A successful response without an account response throws
                    // NullPointerException here.
                    Objects.requireNonNull(accountResponse, "null reference");
                    ConnectionStatus accountResult = accountResponse.c;
                    if (!accountResult.isSuccess()) {
                        String description = String.valueOf(accountResult);
                        Exception exception = new Exception();
                        // Log.wtf gets a new Exception only for its stack trace; n() is called
                        // here because this branch returns before the shared n() call at the end.
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description),
                                exception);
                        ((SignInCallbacks) coordinator.callbacks).handleFailure(accountResult);
                        ((com.google.android.gms.common.internal.b_2) coordinator.client).n();
                        return;
                    }
                    SignInListener listener = coordinator.callbacks;
                    com.google.android.gms.common.internal.e_2 accountAccessor = accountResponse.c();
                    Set scopes = coordinator.scopes;
                    SignInCallbacks callbacks = (SignInCallbacks) listener;
                    Objects.requireNonNull(callbacks);
                    // The accessor and scopes are stored on the callbacks in all cases where both
                    // are present, but passed to the client's b() only when the callbacks are
                    // already connected.
                    if (accountAccessor != null && scopes != null) {
                        callbacks.accountAccessor = accountAccessor;
                        callbacks.scopes = scopes;
                        if (callbacks.connected) {
                            callbacks.client.b(accountAccessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        // A missing accessor or scope set is turned into a failure with status
                        // code 4.
                        callbacks.handleFailure(new ConnectionStatus(4));
                    }
                } else {
                    ((SignInCallbacks) coordinator.callbacks).handleFailure(connectionResult);
                }
                ((com.google.android.gms.common.internal.b_2) coordinator.client).n();
                return;
            }
            case 5: {
                ((SchedulerHost) this.target).d();
                // On the main thread this same runner is handed to q() on the host's c() and the
                // call ends; the firing below only happens when run() is called off the main
                // thread.
                if (ThreadUtils.isMainThread()) {
                    ((SchedulerHost) this.target).c().q(this);
                } else {
                    // Reading and then clearing scheduledTime before fire() means a run that finds
                    // 0 does nothing; e.g. scheduledTime 5000 is reset to 0 and fires once, and an
                    // immediate second run skips.
                    boolean wasScheduled = ((DelayedTask) this.argument).scheduledTime != 0L;
                    ((DelayedTask) this.argument).scheduledTime = 0L;
                    if (wasScheduled) {
                        ((DelayedTask) this.argument).fire();
                    }
                }
                return;
            }
            case 6: {
                s_2 runtime = (s_2) this.argument;
                w_2 config = (w_2) this.target;
                // The runtime's components are built in a fixed order, each started (m() or j())
                // right after construction and only then stored on the runtime, before l.n(),
                // h.n() and the q_2 instance are set up.
                runtime.c().h();
                Objects.requireNonNull(runtime.g.a_5);
                EnvironmentInfo environmentInfo = new EnvironmentInfo(runtime);
                environmentInfo.m();
                runtime.v = environmentInfo;
                long dynamiteVersion = config.f;
                com.google.android.gms.measurement.internal.j_2 identity = new com.google.android.gms.measurement.internal.j_2(
                        runtime, dynamiteVersion);
                identity.j();
                runtime.w = identity;
                com.google.android.gms.measurement.internal.l_2 localStorage = new com.google.android.gms.measurement.internal.l_2(
                        runtime);
                localStorage.j();
                runtime.t = localStorage;
                com.google.android.gms.measurement.internal.b0_2 serviceClient = new com.google.android.gms.measurement.internal.b0_2(
                        runtime);
                serviceClient.j();
                runtime.u = serviceClient;
                runtime.l.n();
                runtime.h.n();
                runtime.x = new q_2(runtime);
                com.google.android.gms.measurement.internal.j_2 idInfo = runtime.w;
                // A set b flag on the identity object makes a repeated initialization throw
                // instead of registering again.
                if (idInfo.b) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                idInfo.l();
                // Increments the G counter reached through idInfo.a_5 and then sets b, so the
                // guard above trips on reuse.
                idInfo.a_5.G.incrementAndGet();
                idInfo.b = true;
                LogChannel infoLog = runtime.f().l;
                runtime.g.n();
                infoLog.writeValue("App measurement initialized, version", 39065L);
                runtime.f().l.write("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String currentAppId = identity.m();
                // The faster-debug hint is logged only when runtime.b is empty; which text is
                // logged depends on whether H() accepts the current app id.
                if (TextUtils.isEmpty(runtime.b)) {
                    if (runtime.t().H(currentAppId)) {
                        runtime.f().l.write("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        LogChannel channel = runtime.f().l;
                        String appIdText = String.valueOf(currentAppId);
                        // String.valueOf turns a null id into the text "null", so only an empty id
                        // gets the bare command without an id appended.
                        channel.write(appIdText.length() != 0
                                ? "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                .concat(appIdText)
                                : new String("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "));
                    }
                }
                runtime.f().m.write("Debug-level message logging enabled");
                // F and G differing means some component did not count itself; both values are
                // logged through channel f, but initialization still goes on and y is set to true.
                if (runtime.F != runtime.G.get()) {
                    runtime.f().f.writeValues("Not all components initialized", runtime.F, runtime.G.get());
                }
                runtime.y = true;
                // The startup step reuses the same runtime as scion and reads the startup
                // parameters from the config's g field.
                s_2 scion = (s_2) this.argument;
                StartupParams startupParams = ((w_2) this.target).g;
                scion.c().h();
                ConsentFlags.load();
                com.google.android.gms.measurement.internal.a_2 settings = scion.g;
                com.google.android.gms.measurement.internal.e_2<Boolean> consentFlag = com.google.android.gms.measurement.internal.f_2.s0;
                // Consent handling runs only when flag s0 is on; consent starts as the stored
                // settings, and the stored consent_source defaults to 100 when the key is absent.
                if (settings.s(null, consentFlag)) {
                    ConsentSettings consent = scion.q().s();
                    p_2 prefs = scion.q();
                    s_2 prefsRuntime = prefs.a_5;
                    prefs.h();
                    int consentSource = prefs.o().getInt("consent_source", 100);
                    com.google.android.gms.measurement.internal.a_2 defaultsSettings = scion.g;
                    com.google.android.gms.measurement.internal.e_2<Boolean> defaultsFlag = com.google.android.gms.measurement.internal.f_2.t0;
                    ConsentSettings newConsent;
                    // With flag t0 on, the ad and analytics storage defaults are read by name;
                    // each stays null when t0 is off, because the inner checks test the same flag
                    // again.
                    if (defaultsSettings.s(null, defaultsFlag)) {
                        com.google.android.gms.measurement.internal.a_2 adSettings = scion.g;
                        s_2 adRuntime = adSettings.a_5;
                        ConsentFlags.load();
                        Boolean adStorage;
                        if (!adSettings.s(null, defaultsFlag)) {
                            adStorage = null;
                        } else {
                            adStorage = adSettings.u("google_analytics_default_allow_ad_storage");
                        }
                        com.google.android.gms.measurement.internal.a_2 analyticsSettings = scion.g;
                        s_2 analyticsRuntime = analyticsSettings.a_5;
                        ConsentFlags.load();
                        Boolean analyticsStorage;
                        if (!analyticsSettings.s(null, defaultsFlag)) {
                            analyticsStorage = null;
                        } else {
                            analyticsStorage = analyticsSettings.u("google_analytics_default_allow_analytics_storage");
                        }
                        int source;
                        // The defaults are applied with source -10 only when at least one of them
                        // is set and r(-10) returns true; otherwise the stored source or the
                        // startup params decide.
                        if (adStorage == null && analyticsStorage == null || !scion.q().r(-10)) {
                            // With a non-empty id from n() and a stored source of 0, 10, 30 or 40,
                            // consent is reset to DEFAULT with source -10; newConsent stays null,
                            // so source 100 is never used afterwards.
                            if (!TextUtils.isEmpty(scion.e().n())
                                    && (consentSource == 0 || consentSource == 30 || consentSource == 10
                                    || consentSource == 30 || consentSource == 30 || consentSource == 40)) {
                                scion.s().y(ConsentSettings.DEFAULT, -10, scion.H);
                                newConsent = null;
                                source = 100;
                            } else {
                                CachedAppFlags.INSTANCE.zza().zza();
                                // Startup consent is taken with source 30 when flag B0 is off or
                                // the id is empty, the params carry consent, and r(30) is true; a
                                // value equal to DEFAULT is dropped.
                                if ((!scion.g.s(null, com.google.android.gms.measurement.internal.f_2.B0)
                                        || TextUtils.isEmpty(scion.e().n())) && startupParams != null
                                        && startupParams.consent != null && scion.q().r(30)) {
                                    newConsent = ConsentSettings.from(startupParams.consent);
                                    if (!newConsent.equals(ConsentSettings.DEFAULT)) {
                                        source = 30;
                                    } else {
                                        newConsent = null;
                                        source = 100;
                                    }
                                } else {
                                    newConsent = null;
                                    source = 100;
                                }
                            }
                        } else {
                            newConsent = new ConsentSettings(adStorage, analyticsStorage);
                            source = -10;
                        }
                        // Only a non-null result is written through y() with its source and
                        // timestamp H, and it replaces the consent that is passed to z() below.
                        if (newConsent != null) {
                            scion.s().y(newConsent, source, scion.H);
                            consent = newConsent;
                        }
                    } else if (startupParams != null && startupParams.consent != null && scion.q().r(30)) {
                        newConsent = ConsentSettings.from(startupParams.consent);
                        if (!newConsent.equals(ConsentSettings.DEFAULT)) {
                            scion.s().y(newConsent, 30, scion.H);
                            consent = newConsent;
                        }
                    }
                    scion.s().z(consent);
                }
                // A first-open time of 0 means none was stored; it is set to H once and kept on
                // every later start.
                if (scion.q().e.get() == 0L) {
                    scion.f().n.writeValue("Persisting first open", scion.H);
                    scion.q().e.set(scion.H);
                }
                SessionTimer timer = scion.s().n;
                // A timer that is active and has expired clears the u value in the preferences of
                // the timer's runtime.
                if (timer.isActive() && timer.hasExpired()) {
                    timer.runtime.q().u.set(null);
                }
                // When l() is false nothing is started; if j() is true, missing INTERNET or
                // ACCESS_NETWORK_STATE permissions and an unregistered receiver or service are
                // logged before the final uploading message.
                if (!scion.l()) {
                    if (scion.j()) {
                        if (!scion.t().E("android.permission.INTERNET")) {
                            scion.f().f.write("App is missing INTERNET permission");
                        }
                        if (!scion.t().E("android.permission.ACCESS_NETWORK_STATE")) {
                            scion.f().f.write("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        // The receiver and service checks are skipped for instant apps and when
                        // A() is true.
                        if (!PackageInfoLookup.get(scion.a_5).isInstantApp() && !scion.g.A()) {
                            if (!h0_2.X(scion.a_5)) {
                                scion.f().f.write("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!h0_2.D(scion.a_5)) {
                                scion.f().f.write("AppMeasurementService not registered/enabled");
                            }
                        }
                        scion.f().f.write("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    // Labeled block that is left early when both the n() id and ids.l are empty,
                    // so the stored ids are then neither compared nor overwritten.
                    appIdCheck: {
                        if (TextUtils.isEmpty(scion.e().n())) {
                            com.google.android.gms.measurement.internal.j_2 ids = scion.e();
                            ids.i();
                            if (TextUtils.isEmpty(ids.l)) {
                                break appIdCheck;
                            }
                        }
                        h0_2 utils = scion.t();
                        String gmpAppId = scion.e().n();
                        p_2 gmpLookup = scion.q();
                        gmpLookup.h();
                        String storedGmpAppId = gmpLookup.o().getString("gmp_app_id", null);
                        com.google.android.gms.measurement.internal.j_2 ids = scion.e();
                        ids.i();
                        String admobAppId = ids.l;
                        p_2 admobLookup = scion.q();
                        admobLookup.h();
                        // When p() reports a change between the current and stored gmp and admob
                        // ids, the preferences are cleared except the stored enabled flag, and
                        // v().l(), u.o() and u.l() run before first open is reset to H and g is
                        // cleared.
                        if (utils.p(gmpAppId, storedGmpAppId, admobAppId, admobLookup.o().getString("admob_app_id", null))) {
                            scion.f().l.write("Rechecking which service to use due to a GMP App Id change");
                            p_2 resetPrefs = scion.q();
                            resetPrefs.h();
                            Boolean storedEnabled = resetPrefs.q();
                            SharedPreferences.Editor editor = resetPrefs.o().edit();
                            // apply() writes asynchronously after the clear; the saved enabled
                            // flag is then written back through p() when it was not null.
                            editor.clear();
                            editor.apply();
                            if (storedEnabled != null) {
                                resetPrefs.p(storedEnabled);
                            }
                            scion.v().l();
                            scion.u.o();
                            scion.u.l();
                            scion.q().e.set(scion.H);
                            scion.q().g.set(null);
                        }
                        // The current ids are stored whether or not they changed, so the next
                        // start compares against them.
                        p_2 gmpPrefs = scion.q();
                        String currentGmpAppId = scion.e().n();
                        gmpPrefs.h();
                        SharedPreferences.Editor editor = gmpPrefs.o().edit();
                        editor.putString("gmp_app_id", currentGmpAppId);
                        editor.apply();
                        p_2 admobPrefs = scion.q();
                        com.google.android.gms.measurement.internal.j_2 admobIds = scion.e();
                        admobIds.i();
                        String currentAdmobAppId = admobIds.l;
                        admobPrefs.h();
                        SharedPreferences.Editor admobEditor = admobPrefs.o().edit();
                        admobEditor.putString("admob_app_id", currentAdmobAppId);
                        admobEditor.apply();
                    }
                    ConsentFlags.load();
                    // With consent handling on and analytics not allowed, the stored g value is
                    // cleared first, so null is what gets copied into state.g.
                    if (scion.g.s(null, consentFlag) && !scion.q().s().isAnalyticsAllowed()) {
                        scion.q().g.set(null);
                    }
                    x_2 state = scion.s();
                    String appInstanceId = scion.q().g.get();
                    state.g.set(appInstanceId);
                    RolloutFlags.load();
                    // With flag l0 on, a missing
                    // com.google.firebase.remoteconfig.FirebaseRemoteConfig class clears the
                    // stored t value and logs a message, but only if t was non-empty.
                    if (scion.g.s(null, com.google.android.gms.measurement.internal.f_2.l0)) {
                        com.google.android.gms.measurement.internal.v_2 utilsBase = scion.t();
                        try {
                            utilsBase.a_5.a_5.getClassLoader()
                                    .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        } catch (ClassNotFoundException classNotFoundException) {
                            if (!TextUtils.isEmpty(scion.q().t.get())) {
                                scion.f().i.write("Remote config removed with active feature rollouts");
                                scion.q().t.set(null);
                            }
                        }
                    }
                    // The same empty-id test as the labeled block: with neither id, n is set to
                    // true and run() returns before the service startup below.
                    if (TextUtils.isEmpty(scion.e().n())) {
                        com.google.android.gms.measurement.internal.j_2 ids = scion.e();
                        ids.i();
                        if (TextUtils.isEmpty(ids.l)) {
                            scion.q().n.set(true);
                            return;
                        }
                    }
                    boolean measurementEnabled = scion.j();
                    SharedPreferences sharedPrefs = scion.q().c;
                    // The deferred flag is written as the opposite of j() only when the
                    // preferences lack deferred_analytics_collection and v() is false; a null
                    // preferences object counts as lacking the key.
                    if ((sharedPrefs == null ? true : !sharedPrefs.contains("deferred_analytics_collection"))
                            && !scion.g.v()) {
                        scion.q().t(!measurementEnabled);
                    }
                    // o() on the state runs only when j() reported measurement as enabled.
                    if (measurementEnabled) {
                        scion.s().o();
                    }
                    scion.r().d.a();
                    // z() is called once with an empty AtomicReference; then h() and i() run on
                    // the client before metadata from v(false) and the stored default bundle are
                    // sent in a ServiceBundleTask through t().
                    scion.z().z(new AtomicReference<>());
                    com.google.android.gms.measurement.internal.b0_2 client = scion.z();
                    Bundle defaultParams = scion.q().w.get();
                    client.h();
                    client.i();
                    AppMetadata metadata = client.v(false);
                    client.t(new ServiceBundleTask(client, metadata, defaultParams));
                }
                // n is set to true on every path that reaches the end of the case, including when
                // l() is false.
                scion.q().n.set(true);
                return;
            }
            case 7: {
                ((u_2) this.argument).a.k();
                if (((ConditionalProperty) this.target).property.c() == null) {
                    e0_2 uploader = ((u_2) this.argument).a;
                    ConditionalProperty property = (ConditionalProperty) this.target;
                    Objects.requireNonNull(uploader);
                    String appId = property.appId;
                    Objects.requireNonNull(appId, "null reference");
                    AppMetadata metadata = uploader.D(appId);
                    if (metadata != null) {
                        uploader.q(property, metadata);
                    }
                } else {
                    e0_2 uploader = ((u_2) this.argument).a;
                    ConditionalProperty property = (ConditionalProperty) this.target;
                    Objects.requireNonNull(uploader);
                    String appId = property.appId;
                    Objects.requireNonNull(appId, "null reference");
                    AppMetadata metadata = uploader.D(appId);
                    if (metadata != null) {
                        uploader.p(property, metadata);
                    }
                }
                return;
            }
            case 8: {
                ((x_2) this.argument).u((Boolean) this.target, true);
                return;
            }
            case 9: {
                com.google.android.gms.measurement.internal.b0_2 serviceClient = (com.google.android.gms.measurement.internal.b0_2) this.argument;
                com.google.android.gms.measurement.internal.i_2 service = serviceClient.d;
                // With d null nothing is sent and the failure is only logged.
                if (service == null) {
                    serviceClient.a_5.f().f.write("Failed to send current screen to service");
                } else {
                    try {
                        ScreenInfo screen = (ScreenInfo) this.target;
                        // A null screen is still sent, as id 0 with null name and class, together
                        // with the package name.
                        if (screen == null) {
                            service.o(0L, null, null, serviceClient.a_5.a_5.getPackageName());
                        } else {
                            service.o(screen.screenId, screen.screenName, screen.screenClass,
                                    serviceClient.a_5.a_5.getPackageName());
                        }
                        // s() runs only after a successful send; a RemoteException skips it and
                        // logs the failure instead.
                        serviceClient.s();
                    } catch (RemoteException remoteException) {
                        serviceClient.a_5.f().f.writeValue("Failed to send current screen to the service", remoteException);
                    }
                }
                return;
            }
            case 10: {
                // The static q() receives the connection's c field and the component name.
                com.google.android.gms.measurement.internal.b0_2.q(
                        ((com.google.android.gms.measurement.internal.a0_2) this.argument).c, (ComponentName) this.target);
                return;
            }
            case 11: {
                ((e0_2) this.target).k();
                e0_2 uploader = (e0_2) this.target;
                Runnable task = (Runnable) this.argument;
                uploader.c().h();
                if (uploader.o == null) {
                    uploader.o = new ArrayList<>();
                }
                uploader.o.add(task);
                ((e0_2) this.target).h();
                return;
            }
            case 12: {
                ((AppMeasurementDynamiteService) this.argument).a.s().p((EventCallback) this.target);
                return;
            }
            case 13: {
                e0_2 uploader = (e0_2) this.argument;
                f0_2 settings = (f0_2) this.target;
                uploader.c().h();
                // Components are created in a fixed order, each started with k() before being
                // stored; the config gets the non-null host, and UploadMonitor is stored without a
                // k() call.
                com.google.android.gms.measurement.internal.c_2 database = new com.google.android.gms.measurement.internal.c_2(
                        uploader);
                database.k();
                uploader.c = database;
                com.google.android.gms.measurement.internal.a_2 config = uploader.G();
                RuntimeHost host = uploader.a_5;
                Objects.requireNonNull(host, "null reference");
                config.c = host;
                UploadPreferences preferences = new UploadPreferences(uploader);
                preferences.k();
                uploader.i = preferences;
                UploadDataStore dataStore = new UploadDataStore(uploader);
                dataStore.k();
                uploader.f = dataStore;
                UploadSessions sessions = new UploadSessions(uploader);
                sessions.k();
                uploader.h = sessions;
                UploadScheduler scheduler = new UploadScheduler(uploader);
                scheduler.k();
                uploader.e = scheduler;
                uploader.d = new UploadMonitor(uploader);
                // Differing p and q counts mean some component did not count itself; this is
                // logged, but l is still set to true.
                if (uploader.p != uploader.q) {
                    uploader.f().f.writeValues("Not all upload components initialized", uploader.p, uploader.q);
                }
                uploader.l = true;
                e0_2 started = (e0_2) this.argument;
                started.c().h();
                com.google.android.gms.measurement.internal.c_2 store = started.c;
                // The store is passed to F() before l() is called on it.
                e0_2.F(store);
                store.l();
                // A start time of 0 means unset, so it is filled once; b() must return a non-null
                // DefaultClock, but the value itself comes from System.currentTimeMillis().
                if (started.i.startTime.get() == 0L) {
                    LongPreference startTime = started.i.startTime;
                    Objects.requireNonNull((DefaultClock) started.b());
                    startTime.set(System.currentTimeMillis());
                }
                started.A();
                return;
            }
            case 14: {
                // When l() on the source task is true, the result gets s() and the continuation is
                // not run; otherwise the continuation's value completes the result through r() and
                // its exception through q().
                if (((com.google.android.gms.tasks.c_2) this.target).l()) {
                    ((ContinuationRelay) this.argument).result.s();
                } else {
                    Object value;
                    try {
                        value = ((ContinuationRelay) this.argument).continuation.then((com.google.android.gms.tasks.c_2) this.target);
                    } catch (WrappedExecutionException wrapped) {
                        // A WrappedExecutionException is unwrapped when its cause is an Exception,
                        // so the result fails with the original error; a non-Exception cause
                        // leaves the wrapper itself as the failure.
                        if (wrapped.getCause() instanceof Exception) {
                            ((ContinuationRelay) this.argument).result.q((Exception) wrapped.getCause());
                            return;
                        }
                        ((ContinuationRelay) this.argument).result.q(wrapped);
                        return;
                    } catch (Exception exception) {
                        ((ContinuationRelay) this.argument).result.q(exception);
                        return;
                    }
                    ((ContinuationRelay) this.argument).result.r(value);
                }
                return;
            }
            case 15: {
                com.google.android.gms.tasks.c_2 nextTask;
                try {
                    nextTask = (com.google.android.gms.tasks.c_2) ((ContinuationRelay) this.argument).continuation
                            .then((com.google.android.gms.tasks.c_2) this.target);
                } catch (WrappedExecutionException wrapped) {
                    if (wrapped.getCause() instanceof Exception) {
                        ((ContinuationRelay) this.argument).result.q((Exception) wrapped.getCause());
                        return;
                    }
                    ((ContinuationRelay) this.argument).result.q(wrapped);
                    return;
                } catch (Exception exception) {
                    ((ContinuationRelay) this.argument).result.q(exception);
                    return;
                }
                // A continuation that returns null fails the result with NullPointerException,
                // since there is no task for the relay to follow.
                if (nextTask == null) {
                    ContinuationRelay relay = (ContinuationRelay) this.argument;
                    NullPointerException nullPointerException = new NullPointerException("Continuation returned null");
                    relay.result.q(nullPointerException);
                } else {
                    ContinuationRelay relay = (ContinuationRelay) this.argument;
                    // The relay registers itself on the returned task through e(), d() and a(),
                    // all with the TaskDispatchers.direct executor, so that task's outcome reaches
                    // the relay.
                    Executor executor = TaskDispatchers.direct;
                    nextTask.e(executor, relay);
                    nextTask.d(executor, (ContinuationRelay) this.argument);
                    nextTask.a(executor, (ContinuationRelay) this.argument);
                }
                return;
            }
            case 16: {
                // The listener is read and invoked while holding the delegate's monitor; a null
                // listener is skipped.
                synchronized (((CallbackRelay) this.argument).delegate) {
                    Object listener = ((CallbackRelay) this.argument).listener;
                    if ((CompleteCallback) listener != null) {
                        ((CompleteCallback) listener).onComplete((com.google.android.gms.tasks.c_2) this.target);
                    }
                }
                return;
            }
            case 17: {
                synchronized (((CallbackRelay) this.argument).delegate) {
                    Object listener = ((CallbackRelay) this.argument).listener;
                    if ((FailureCallback) listener != null) {
                        FailureCallback failureCallback = (FailureCallback) listener;
                        // i() must return a non-null exception; calling the failure listener for a
                        // task without one throws NullPointerException.
                        Exception exception = ((com.google.android.gms.tasks.c_2) this.target).i();
                        Objects.requireNonNull(exception, "null reference");
                        failureCallback.onFailure(exception);
                    }
                }
                return;
            }
            case 18: {
                notifySuccess();
                return;
            }
            case 19: {
                com.google.android.gms.tasks.c_2 nextTask;
                try {
                    // For this kind, delegate is the continuation and listener the result: the
                    // continuation gets the source task's j() value; an unwrapped Exception cause
                    // goes to the relay's own onFailure, a cancellation to s(), and other
                    // exceptions to q().
                    nextTask = ((com.google.android.gms.tasks.b_2) ((CallbackRelay) this.argument).delegate)
                            .then(((com.google.android.gms.tasks.c_2) this.target).j());
                } catch (WrappedExecutionException wrapped) {
                    if (wrapped.getCause() instanceof Exception) {
                        ((CallbackRelay) this.argument).onFailure((Exception) wrapped.getCause());
                        return;
                    }
                    ((com.google.android.gms.tasks.e_2) ((CallbackRelay) this.argument).listener).q(wrapped);
                    return;
                } catch (CancellationException cancellationException) {
                    ((com.google.android.gms.tasks.e_2) ((CallbackRelay) this.argument).listener).s();
                    return;
                } catch (Exception exception) {
                    ((com.google.android.gms.tasks.e_2) ((CallbackRelay) this.argument).listener).q(exception);
                    return;
                }
                // A null task from the continuation fails the result with NullPointerException, as
                // in kind 15.
                if (nextTask == null) {
                    CallbackRelay relay = (CallbackRelay) this.argument;
                    NullPointerException nullPointerException = new NullPointerException("Continuation returned null");
                    ((com.google.android.gms.tasks.e_2) relay.listener).q(nullPointerException);
                } else {
                    CallbackRelay relay = (CallbackRelay) this.argument;
                    // As in kind 15, the relay registers itself through e(), d() and a() on the
                    // returned task with the TaskDispatchers.direct executor.
                    Executor executor = TaskDispatchers.direct;
                    nextTask.e(executor, relay);
                    nextTask.d(executor, (CallbackRelay) this.argument);
                    nextTask.a(executor, (CallbackRelay) this.argument);
                }
                return;
            }
            case 20: {
                try {
                    ((com.google.android.gms.tasks.e_2) this.target).r(((Callable) this.argument).call());
                } catch (Exception exception) {
                    ((com.google.android.gms.tasks.e_2) this.target).q(exception);
                } catch (Throwable throwable) {
                    ((com.google.android.gms.tasks.e_2) this.target).q(new RuntimeException(throwable));
                }
                return;
            }
            case 21: {
                storeConfig();
                return;
            }
            default: {
                try {
                    // Sent only when selfReportEnabled is set; the throwable goes out as an
                    // ExceptionReport with the context's process type, the code 99 and the
                    // sdkException category.
                    if (SdkSettings.selfReportEnabled) {
                        Context context = (Context) this.target;
                        int processType = SdkCore.getProcessType(context, false, null);
                        Throwable throwable = (Throwable) this.argument;
                        ReportCategory category = ReportCategories.sdkException;
                        ExceptionReport report = new ExceptionReport(context, processType, 99, throwable, category);
                        new ReportSender(report).send();
                    }
                } catch (Throwable throwable) {
                    SdkCore.logger.error("reportSdkSelfException error: " + throwable);
                }
                return;
            }
        }
    }

    /**
     * Kind 18: while holding the delegate's monitor, passes the task's j() result to the success
     * listener when one is set.
     */
    private final void notifySuccess() {
        synchronized (((CallbackRelay) this.argument).delegate) {
            Object listener = ((CallbackRelay) this.argument).listener;
            if ((SuccessCallback) listener != null) {
                ((SuccessCallback) listener).onSuccess(((com.google.android.gms.tasks.c_2) this.target).j());
            }
            return;
        }
    }

    // Inserts or updates the config row of the record's type, with an MD5 checksum of its content.
    private void storeConfig() {
        EventBus store = (EventBus) this.argument;
        ConfigRecord record = (ConfigRecord) this.target;
        Logger logger = EventBus.logger;
        // The store's monitor covers the lookup and the insert or update, so two saves on the same
        // store cannot both decide to insert.
        synchronized (store) {
            Cursor cursor = null;
            try {
                String content = ((JSONObject) record.json).toString();
                // checksum starts as the value of Y.a(414); it is replaced only when hashing
                // succeeds, and in the loop it is also the string added before each byte value
                // below 16.
                String checksum = Y.a(414);
                if (content != null) {
                    try {
                        MessageDigest digest = MessageDigest.getInstance("MD5");
                        digest.update(content.getBytes());
                        byte[] hash = digest.digest();
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < hash.length; i++) {
                            // & 0xff turns the signed byte into 0..255; e.g. byte -1 becomes 255
                            // and prints as ff.
                            int value = hash[i] & 0xff;
                            // toHexString gives one digit for values under 16, e.g. 0x0a prints as
                            // a, so the initial checksum string is appended before it; 0xab prints
                            // as ab with nothing added.
                            if (value < 16) {
                                buffer.append(checksum);
                            }
                            buffer.append(Integer.toHexString(value));
                        }
                        // Any failure while hashing is ignored, and the initial checksum value is
                        // kept and stored.
                        checksum = buffer.toString();
                    } catch (Throwable ignored) {
                    }
                }
                ContentValues values = new ContentValues();
                values.put("content", ((JSONObject) record.json).toString());
                values.put("md5sum", checksum);
                // The record keeps the same checksum that is written to the md5sum column.
                record.md5 = checksum;
                values.put("version", Integer.valueOf(record.version));
                // Every config row is scanned and column 0 is compared with record.type; found
                // becomes 1 on the first match and 0 when the cursor runs out.
                cursor = store.dbHelper.getReadableDatabase().query("config", null, null, null, null, null, null);
                int found;
                while (true) {
                    if (!cursor.moveToNext()) {
                        found = 0;
                        break;
                    }
                    if (cursor.getInt(0) == record.type) {
                        found = 1;
                        break;
                    }
                }
                // The write runs inside a transaction on the writable database;
                // setTransactionSuccessful is reached whatever rowResult is, so endTransaction
                // commits the write.
                store.dbHelper.getWritableDatabase().beginTransaction();
                long rowResult;
                // A match updates content, md5sum and version on the row with that type; with no
                // match, type is added to the values and a new row is inserted.
                if (1 == found) {
                    rowResult = store.dbHelper.getWritableDatabase()
                            .update("config", values, "type=?", new String[]{Integer.toString(record.type)});
                } else {
                    values.put("type", Integer.valueOf(record.type));
                    rowResult = store.dbHelper.getWritableDatabase().insert("config", null, values);
                }
                // insert returns -1 on failure while update returns the number of rows changed, so
                // only a failed insert is logged as a failure.
                if (rowResult == -1L) {
                    EventBus.logger.error("Failed to store cfg:" + content);
                } else {
                    EventBus.logger.info("Sucessed to store cfg:" + content);
                }
                store.dbHelper.getWritableDatabase().setTransactionSuccessful();
            } catch (Throwable throwable) {
                try {
                    Logger errorLogger = EventBus.logger;
                    if (errorLogger.enabled) {
                        errorLogger.logThrowable(throwable);
                    }
                } catch (Throwable logFailure) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    try {
                        store.dbHelper.getWritableDatabase().endTransaction();
                    } catch (Exception ignored) {
                    }
                    throw logFailure;
                }
                if (cursor != null) {
                    cursor.close();
                }
                try {
                    store.dbHelper.getWritableDatabase().endTransaction();
                } catch (Exception ignored) {
                }
                return;
            }
            // The normal path closes the cursor and ends the transaction, committing it because it
            // was marked successful; exceptions from endTransaction are ignored.
            cursor.close();
            try {
                store.dbHelper.getWritableDatabase().endTransaction();
            } catch (Exception ignored) {
            }
        }
    }
}

/*
 * Stand-in for the tag-management SDK's entry class (the SDK is not served by any registry here).
 * It has only the members the app calls: instances are kept by name, and each tracked view or event
 * that no validator drops is recorded in memory on its instance (getDispatches); nothing is sent.
 */
package com.tealium.library;

import android.app.Application;

import com.tealium.internal.data.Dispatch;
import com.tealium.internal.listeners.WebViewCreatedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Imitates the Tealium entry class without any network: each tracked call becomes a Dispatch that
 * any config validator may drop and is otherwise kept on this instance, where the SDK would queue
 * and send it.
 */
public final class Tealium {
    private static final Map<String, Tealium> instances = new HashMap<>();

    private final Config config;
    private final List<Dispatch> dispatches = new CopyOnWriteArrayList<>();

    private Tealium(Config config) {
        this.config = config;
    }

    public static synchronized Tealium createInstance(String name, Config config) {
        Tealium instance = new Tealium(config);
        instances.put(name, instance);
        return instance;
    }

    public static synchronized Tealium getInstance(String name) {
        return instances.get(name);
    }

    public List<Dispatch> getDispatches() {
        return dispatches;
    }

    /**
     * The event and view names are ignored here; only the data map reaches the dispatch.
     */
    public void trackEvent(String eventName, Map<String, ?> data) {
        track(data);
    }

    public void trackView(String viewName, Map<String, ?> data) {
        track(data);
    }

    private void track(Map<String, ?> data) {
        Dispatch dispatch = new Dispatch(data);
        for (DispatchValidator validator : config.getDispatchValidators()) {
            if (validator.shouldDrop(dispatch)) {
                return;
            }
        }
        dispatches.add(dispatch);
    }

    public static final class Config {
        private final Application application;
        private final String account;
        private final String profile;
        private final String environment;
        private final List<WebViewCreatedListener> eventListeners = new ArrayList<>();
        private final List<DispatchValidator> dispatchValidators = new ArrayList<>();
        private String forceOverrideLogLevel;
        private String datasourceId;

        private Config(Application application, String account, String profile, String environment) {
            this.application = application;
            this.account = account;
            this.profile = profile;
            this.environment = environment;
        }

        public static Config create(Application application, String account, String profile, String environment) {
            return new Config(application, account, profile, environment);
        }

        public List<WebViewCreatedListener> getEventListeners() {
            return eventListeners;
        }

        public List<DispatchValidator> getDispatchValidators() {
            return dispatchValidators;
        }

        public void setForceOverrideLogLevel(String logLevel) {
            this.forceOverrideLogLevel = logLevel;
        }

        public void setDatasourceId(String datasourceId) {
            this.datasourceId = datasourceId;
        }
    }
}

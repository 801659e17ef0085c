/*
 * Stand-in for the AppDynamics agent's configuration (the agent SDK is not served by any registry
 * here). It only holds what the app sets; nothing is sent anywhere.
 */
package com.appdynamics.eumagent.runtime;

import android.content.Context;

public final class AgentConfiguration {
    public final String appKey;
    public final Context context;
    public final int loggingLevel;
    public final int interactionCaptureMode;
    public final Object crashCallback;

    private AgentConfiguration(Builder builder) {
        appKey = builder.appKey;
        context = builder.context;
        loggingLevel = 0;
        interactionCaptureMode = 0;
        crashCallback = null;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "appKey=" + appKey;
    }

    public static final class Builder {
        private String appKey;
        private Context context;

        public Builder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public AgentConfiguration build() {
            return new AgentConfiguration(this);
        }
    }
}

/*
 * Runs one of two fixed actions when a view is clicked, chosen by the int mode given at
 * construction. Mode 0 logs in through the shared SessionManager, using the device id and app
 * version from HomePresenter with null values turned into empty strings. The first login passes
 * TrackStepPageAction and the second passes SilverUpgradeLauncher. Any other mode sends a constant
 * JSON string through RDPTaggingTrack.
 */
package app.messages;

import android.view.View;

import app.bridge.Y;

import app.home.presenter.HomePresenter;

import app.listeners.SessionManager;

import com.zalvolia.health.app.step.SilverUpgradeLauncher;
import com.zalvolia.health.app.step.TrackStepPageAction;
import com.zalvolia.health.rdp.RDPTaggingTrack;

import kotlin.jvm.internal.Intrinsics;

/**
 * ANALYTICS_SETUP (mode 0) performs two logins. ANALYTICS_TRACK, or any other mode, sends one fixed tagging
 * payload.
 */
public final class AnalyticsClickListener implements View.OnClickListener {
    /**
     * Shared instance for the login path; the listener keeps no per-view state, so one instance
     * can serve any number of views.
     */
    public static final AnalyticsClickListener ANALYTICS_SETUP = new AnalyticsClickListener(0);

    public static final AnalyticsClickListener ANALYTICS_TRACK = new AnalyticsClickListener(1);
    /**
     * Only 0 selects the login path; 1 and every other value select the tagging path.
     */
    public final int mode;

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        boolean flag = false;
        // Starts empty so that a null app version becomes "" for the first login.
        String str = "";
        switch (i) {
            case 0:
                SessionManager sessionManager = SessionManager.instance;
                // Used only as the property name in the exception thrown when
                // SessionManager.instance is null.
                String s = Y.a(1120);
                if (sessionManager != null) {
                    String str2 = HomePresenter.Companion.getDeviceId();
                    // A null device id is replaced by "" so login never receives null.
                    if (str2 == null) {
                        str2 = "";
                    }
                    String str3 = HomePresenter.Companion.getAppVersion();
                    if (str3 != null) {
                        str = str3;
                    }
                    sessionManager.login(str2, str, true, TrackStepPageAction.INSTANCE);
                    // The instance is read again before the second login; if it is null by then,
                    // the first login has already run when the exception is thrown.
                    SessionManager sessionManager2 = SessionManager.instance;
                    if (sessionManager2 != null) {
                        String str4 = HomePresenter.Companion.getDeviceId();
                        if (str4 == null) {
                            str4 = "";
                        }
                        String str5 = HomePresenter.Companion.getAppVersion();
                        sessionManager2.login(str4, str5 == null ? "" : str5, true, SilverUpgradeLauncher.INSTANCE);
                        return;
                    }
                    // throwUninitializedPropertyAccessException always throws, so "throw null"
                    // only ends the branch for Java's flow analysis.
                    Intrinsics.throwUninitializedPropertyAccessException(s);
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException(s);
                throw null;
            default:
                // Any exception from sending is swallowed, so a failed send ends the click
                // silently instead of crashing it.
                try {
                    String json = "{\"eid\":\"DDDLQ779HPQQQQQ\",\"interactionId\":\"1102999299299922,WPB_42609086_ENG\",\"cid\":\"\"}";
                    RDPTaggingTrack rDPTaggingTrack = RDPTaggingTrack.INSTANCE;
                    rDPTaggingTrack.sendJsonToCelebrus(json);
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }

    public AnalyticsClickListener(int i) {
        this.mode = i;
    }
}

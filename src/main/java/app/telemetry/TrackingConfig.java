/*
 * Holds one immutable set of tracking settings. Each public final field is set once from a
 * constructor argument, and toString renders them as newline-separated name=value lines.
 */
package app.telemetry;

import app.bridge.NativeUtils;

public final class TrackingConfig {

    public final boolean trackingEnabled;
    public final long accountId;
    public final long csaNumber;
    public final String databaseId;
    public final String realTimeId;
    public final String sessionKey;
    public final String uniqueVisitorTracking;
    public final String licenceId;
    public final long configFlags;
    public final ExceptionRule[] modules;

    /**
     * Three parameter names differ from their fields: multiplace fills accountId, csa fills
     * csaNumber and optional fills realTimeId.
     */
    public TrackingConfig(boolean trackingEnabled, long multiplace, long csa,
                   String db, String optional, String sessionKey, String uniqueVisitorTracking,
                   String licence, long flags, ExceptionRule... modules) {
        this.trackingEnabled = trackingEnabled;
        this.accountId = multiplace;
        this.csaNumber = csa;
        this.databaseId = db;
        this.realTimeId = optional;
        this.sessionKey = sessionKey;
        this.uniqueVisitorTracking = uniqueVisitorTracking;
        this.licenceId = licence;
        this.configFlags = flags;
        // Cloning copies the array but not its elements, so later changes to the caller's array do
        // not reach this config, while the ExceptionRule objects stay shared.
        this.modules = modules.clone();
    }

    @Override
    public String toString() {
        // The first line takes its prefix from NativeUtils.a(2785) before accountId, and every
        // later line uses a literal name. Neither trackingEnabled nor modules appears in the
        // output.
        String optional = new StringBuilder(NativeUtils.a(2785)).append(accountId).append("\n").toString() +
                "csaNumber=" + csaNumber +
                "\n" +
                "databaseId=" + databaseId +
                "\n" +
                "realTimeId=" + realTimeId +
                "\n" +
                "sessionKey=" + sessionKey +
                "\n" +
                "uniqueVisitorTracking=" + uniqueVisitorTracking +
                "\n" +
                "licenceId=" + licenceId +
                "\n" +
                "configFlags=" + configFlags +
                "\n";
        return optional;
    }
}

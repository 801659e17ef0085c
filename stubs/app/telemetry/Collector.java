/*
 * Stand-in for the analytics collector SDK that RDPTaggingTrack reports to; the SDK is not served
 * by any registry here, and the partial copy of its internals in src/main/java/app/telemetry stays
 * out of the build. Nothing is sent: the JSON handed to it is kept in memory.
 */
package app.telemetry;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Collector {
    private static Collector current;
    private final List<JSONObject> sent = new ArrayList<>();

    /** The running collector; null until one is started. */
    public static Collector instance() {
        return current;
    }

    public static void sendJson(JSONObject json) {
        Collector collector = current;
        if (collector != null) {
            synchronized (collector.sent) {
                collector.sent.add(json);
            }
        }
    }

    public List<JSONObject> getSent() {
        return sent;
    }
}

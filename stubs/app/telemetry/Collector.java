/*
 * Stand-in for the analytics collector SDK that RDPTaggingTrack reports to; the SDK is not served
 * by any registry here, and the partial copy of its internals in src/main/java/app/telemetry stays
 * out of the build. Nothing is sent: the JSON handed to it is kept in memory.
 */
package app.telemetry;

import org.json.JSONObject;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class Collector {
    private static Collector current;
    private final List<JSONObject> sent = new ArrayList<>();
    private static final Logger LOGGER = new Logger();
    private static boolean enabled;
    public static final AtomicBoolean appAndWebViewsShareSession = new AtomicBoolean(true);
    public final Dispatcher dispatcher = new Dispatcher();
    public final Core core = new Core();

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

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    /** Starts the collector once; nothing is connected, the arguments are not used. */
    public static synchronized void start(CommunicationsType type, RunMode mode, CharSequence name, CharSequence url,
                                          Context context, boolean trackLocation, boolean trackVisitor, String id) {
        if (enabled && current == null) {
            current = new Collector();
        }
    }

    /** Keeps the request like sendJson does when it is JSON. */
    public static void send(Object request) {
        if (request instanceof JSONObject) {
            sendJson((JSONObject) request);
        }
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static Logger logger() {
        return LOGGER;
    }

    public static String formatLog(CharSequence name, Object... args) {
        return formatCall(name, args);
    }

    public static String formatCall(CharSequence name, Object... args) {
        StringBuilder builder = new StringBuilder(name);
        for (int i = 0; i + 1 < args.length; i += 2) {
            builder.append(i == 0 ? "(" : ", ").append(args[i]).append('=').append(args[i + 1]);
        }
        return args.length > 1 ? builder.append(')').toString() : builder.toString();
    }

    /** Keeps the log lines in memory. */
    public static class Logger {
        public final List<String> lines = new ArrayList<>();

        public synchronized void log(String line) {
            lines.add(line);
        }

        public void logApiCall(String line) {
            log(line);
        }

        public void d(Throwable error) {
            log(String.valueOf(error));
        }

        public void notInitialized(String call) {
            log(call + ": not started");
        }

        public void logNotStarted(String call) {
            notInitialized(call);
        }

        public void error(Throwable e) {
            log(String.valueOf(e));
        }

        public void logError(Throwable e) {
            error(e);
        }

        public void warn(Throwable e) {
            log(String.valueOf(e));
        }
    }

    /** Queued events and registered content callbacks, kept in memory. */
    public static class Dispatcher {
        public final List<Object> queue = new ArrayList<>();
        public final List<Object> callbacks = new ArrayList<>();

        public synchronized void enqueue(Object event) {
            queue.add(event);
        }

        public synchronized void registerCallback(Object callback, Object[] placements) {
            callbacks.add(callback);
        }
    }

    public static class Core {
        public final Session session = new Session();
        public final ContentLoadingCallbacks contentLoadingCallbacks = new ContentLoadingCallbacks();
    }

    public static class Session {
        public long number;
    }

    public static class ContentLoadingCallbacks {
        public Object defaultCallback;
    }
}

/*
 * Keeps one process-wide telemetry collector and the static settings around it. start builds the
 * single instance under instanceLock, using a preset PlatformBridge from pendingSource or an
 * Android-backed one. The constructor then wires a RequestClient, a PrivacyStore and a
 * SessionEventDispatcher, which owns the worker thread. sendJson and getCurrentName act only while
 * an instance is current, and stop clears platform listeners, detaches the worker thread and drops
 * the instance. start, stop, sendJson and getCurrentName catch any Throwable and report it through
 * the logger held in platformHook.
 */
package app.telemetry;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import app.bridge.NativeUtils;
import defaults.DefaultContextPolicy;
import events.QueuedEvent;
import org.json.JSONObject;
import policy.PolicyHolder;
import privacy.P3pPolicy;
import shared.LuckyDrawItemBase;
import strings.Joiner;

public class Collector {

   static {
      // Runs when the class loads, so a context policy is already in PolicyHolder before start can
      // build a PlatformContextImpl, whose permission checks go through PolicyHolder.
      PolicyHolder.policyRef.set(new DefaultContextPolicy(4));
   }

   /**
    * When set before start, start uses this bridge instead of building a PlatformContextImpl from
    * the Android context.
    */
   public static final AtomicReference<PlatformBridge> pendingSource = new AtomicReference();
   /**
    * While this still holds a DefaultLogger, formatCall returns an empty string instead of
    * building trace text.
    */
   public static final AtomicReference<TrackingLogger> platformHook = new AtomicReference(new DefaultLogger());
   /**
    * Guards the check-then-create step in start.
    */
   public static final Object instanceLock = new Object();
   public static final AtomicReference<Collector> currentInstance = new AtomicReference();
   /**
    * Limits in milliseconds: 1,800,000 is 30 minutes, 10,800,000 is 3 hours, 60,000 is one minute
    * and 30,000 is 30 seconds.
    */
   public static final AtomicLong sessionTimeoutMs = new AtomicLong(1800000L);
   public static final AtomicLong maxSessionMs = new AtomicLong(10800000L);
   public static final AtomicInteger maxRecords = new AtomicInteger(500);
   /**
    * 102,400 bytes is 100 KiB.
    */
   public static final AtomicInteger maxPayloadBytes = new AtomicInteger(102400);
   public static final AtomicLong retryIntervalMs = new AtomicLong(60000L);
   /**
    * Starts at -1, and stop sets it back to -1 whether or not an instance existed.
    */
   public static final AtomicLong lastSyncMs = new AtomicLong(-1L);
   public static final AtomicLong syncIntervalMs = new AtomicLong(30000L);
   /**
    * Starts empty; getSharedDomains reports an empty or null array as null.
    */
   public static final AtomicReference<String[]> sharedDomains = new AtomicReference(new String[0]);
   public static final AtomicBoolean started = new AtomicBoolean(false);
   /**
    * Acts as both the lock and the cache for the P3P policy shared by every instance in the
    * process; see the constructor.
    */
   public static final LuckyDrawItemBase configHolder = new LuckyDrawItemBase(22);
   /**
    * Cleared by stop before the instance is released.
    */
   public final AtomicReference<CharSequence> pendingLabel = new AtomicReference();
   public final CommunicationsType communicationsType;
   public final String csaName;
   public final PrivacyStore reporter;
   public final RequestClient requestClient;
   public final PlatformBridge platform;
   public final SessionEventDispatcher sender;
   public final String collectionUrl;
   public final String randomId;


   /**
    * The dispatcher is created last because it receives this, so every other final field is set
    * before it can see the object.
    */
   public Collector(CommunicationsType communicationsType, RunMode mode, PlatformBridge platform, CharSequence name, CharSequence url, boolean trackLocation, boolean trackVisitor) {
      this.communicationsType = communicationsType;
      this.requestClient = new RequestClient(mode);
      this.platform = platform;
      this.reporter = new PrivacyStore(platform, trackVisitor);
      this.csaName = String.valueOf(name);
      String trimmedUrl = url.toString().trim();
      int length = trimmedUrl.length();
      // Trailing occurrences of this looked-up suffix are removed below, but each pass removes
      // only the final character.
      String s = NativeUtils.lookup(2855);

      // Strip trailing separators, at most as many as the original length
      for(int i = 0; trimmedUrl.endsWith(s) && i < length; ++i) {
         trimmedUrl = trimmedUrl.substring(0, trimmedUrl.length() - 1);
      }

      int length1 = trimmedUrl.length();

      // Trailing backslashes go next, capped by the length left after the first loop, so a URL
      // ending in two backslashes loses both.
      for(int i = 0; trimmedUrl.endsWith("\\") && i < length1; ++i) {
         trimmedUrl = trimmedUrl.substring(0, trimmedUrl.length() - 1);
      }

      // Trims again in case whitespace stood before the removed characters.
      this.collectionUrl = String.valueOf(trimmedUrl.trim());
      // Math.random() is in [0, 1), so the value is 1 to 9999; for example 0.0007 gives
      // floor(7.9993) = 7, which the loop below pads to 0007.
      String id = String.valueOf(((int)Math.floor(Math.random() * 9999.0D + 1.0D)));

      // Left-pad with zeros to four digits
      while(id.length() < 4) {
         id = Joiner.join("0", id);
      }

      this.randomId = id;

      // The first instance caches its store's P3P policy, and later instances copy the cached
      // value into their own store as a cookie. The shared lock stops two constructions from both
      // missing the cache.
      synchronized(configHolder) {
         if(configHolder.cachedP3p != null) {
            PrivacyStore store = this.reporter;
            String str = ((P3pPolicy)configHolder.cachedP3p).value;
            store.setCookie("CelebrusP3P", str);
         } else {
            configHolder.cachedP3p = this.reporter.getP3pPolicy();
         }
      }

      this.sender = new SessionEventDispatcher(platform, this, this.requestClient, this.reporter, trackLocation);
   }

   /**
    * Builds a trace line from name/value pairs. Even indexes are names, and each odd index follows
    * an equals sign. A comma goes before each later name that still has a value after it, so stop
    * with isWaitRequired and true gives stop(isWaitRequired=true). No args give name().
    */
   public static String formatCall(CharSequence name, Object... args) {
      TrackingLogger logger = logger();
      if(logger instanceof DefaultLogger) {
         return "";
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(name);
         builder.append("(");
         int count = args.length - 1;

         for(int i = 0; i <= count; ++i) {
            if((i & 1) == 0) {
               if(i > 0 && i < count) {
                  builder.append(", ");
               }
            } else {
               builder.append("=");
            }

            builder.append(String.valueOf(args[i]));
         }

         builder.append(")");
         return builder.toString();
      }
   }

   /**
    * Returns null and logs a warning when nothing is started; a thrown error is logged and also
    * yields null.
    */
   public static String getCurrentName() {
      try {
         logger().logTrace("getCurrentCSAName");
         Collector instance = instance();
         if(instance != null) {
            return instance.csaName;
         }

         logger().logWarning("getCurrentCSAName");
      } catch (Throwable e) {
         logger().logError(e);
      }

      return null;
   }

   public static Collector instance() {
      return currentInstance.get();
   }

   public static TrackingLogger logger() {
      return platformHook.get();
   }

   /**
    * Hands out a clone, so callers cannot change the shared array.
    */
   public static String[] getSharedDomains() {
      logger().logTrace("getSharedDeviceIdWithWebViewDomains");
      String[] domains = sharedDomains.get();
      String[] result;
      if(domains == null || domains.length == 0) {
         result = null;
      } else {
         result = (String[])domains.clone();
      }

      return result;
   }

   /**
    * Wraps the JSON text into a query string and queues it on the current dispatcher. Without an
    * instance the data is dropped with a warning. A null object throws only when an instance
    * exists, and the catch logs it.
    */
   public static final void sendJson(JSONObject jsonObject) {
      try {
         StringBuilder builder = new StringBuilder();
         builder.append("sendJsonData");
         logger().logTrace(formatCall(builder.toString()));
         Collector instance = instance();
         if(instance != null) {
            StringBuilder builder2 = UrlBuilder.buildQuery("", null, null, jsonObject.toString(), null, null);
            QueuedEvent json = new QueuedEvent(builder2.toString(), 1);
            instance.sender.enqueue(json);
         } else {
            logger().logWarning("sendJsonData");
         }
      } catch (Throwable e) {
         logger().logError(e);
      }

   }

   /**
    * Creates an instance only if none is current, so a second start while one exists does nothing,
    * even with different arguments. Concurrent starts build at most one instance because the check
    * and the set share instanceLock.
    */
   public static void start(CommunicationsType type, RunMode mode, CharSequence name, CharSequence url, Context context, boolean trackLocation, boolean trackVisitor, String id) {
      try {
         StringBuilder builder = new StringBuilder();
         builder.append("start");
         logger().logTrace(formatCall(builder.toString(),
            "communicationsType", type,
            "operationalModel", mode,
            "", name,
            "collectionUrl", url,
            "activity", null,
            "context", context,
            "isLocationCollectionEnabled", Boolean.valueOf(trackLocation),
            "isUniqueVisitorTrackingEnabled", Boolean.valueOf(trackVisitor)));

         synchronized(instanceLock) {
            AtomicReference<Collector> ref = currentInstance;
            Object currentInstance = ref.get();
            if(currentInstance == null) {
               PlatformBridge source = pendingSource.get();
               if(source == null) {
                  // With no preset bridge, the Android bridge gets no Activity, so it takes its
                  // app URL from id or, failing that, from the app name.
                  source = new PlatformContextImpl(null, context, trackLocation, id);
               }

               Collector instance = new Collector(type, mode, source, name, url, trackLocation, trackVisitor);
               ref.set(instance);
            }
         }
      } catch (Throwable e) {
         logger().logError(e);
      }

   }

   /**
    * Platform listeners are cleared first, then the worker thread is detached; with force set, the
    * caller waits for that thread to end.
    */
   public static void stop(boolean force) {
      try {
         StringBuilder builder = new StringBuilder();
         builder.append("stop");
         logger().logTrace(formatCall(builder.toString(), "isWaitRequired", Boolean.valueOf(force)));
         Collector instance = instance();
         if(instance != null) {
            instance.platform.clearAll();
            // getAndSet(null) hands the thread to only one caller, so two concurrent stops never
            // both join it.
            Thread thread = instance.sender.workerThread.getAndSet(null);
            if(force && thread != null) {
               try {
                  thread.join();
               } catch (InterruptedException e) {
                  ;
               }
            }

            instance.pendingLabel.set(null);
            // Clears the slot only if it still holds this instance.
            currentInstance.compareAndSet(instance, null);
         } else {
            logger().logWarning("stop");
         }
      } catch (Throwable e) {
         logger().logError(e);
      }

      // Sits after the try, so the sync time resets even when no instance existed or stopping
      // failed.
      lastSyncMs.set(-1L);
   }
}

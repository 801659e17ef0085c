/*
 * Backs PlatformBridge with Android services. The constructor derives the app URL, app name and
 * referrer, registers a NetworkReceiver that keeps a connectivity flag, and opens the settings
 * file. When allowed, it also takes a last known location or asks for passive updates. Each
 * location passes through LocationForwarder, which re-checks the policy, into applyLocation, which
 * stores it, stops updates and passes coordinates to any listener left by handleResult. clearAll
 * undoes the receiver registration and the location updates.
 */
package app.telemetry;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.bridge.NativeUtils;
import policy.PolicyHolder;
import text.HtmlStrings;

public class PlatformContextImpl extends PlatformBridge {

   /**
    * Listener waiting for coordinates; notifyLocation clears it when it delivers.
    */
   public final AtomicReference<CoordinateListener> pendingCallback = new AtomicReference();
   public final String appUrl;
   public final String appName;
   public final String referrer;
   public final Context appContext;
   public final NetworkReceiver networkReceiver;
   public final SharedPreferences prefs;
   public final ConnectivityManager connectivityManager;
   public final AtomicReference<Location> lastLocation = new AtomicReference();
   /**
    * Non-null only while passive updates are registered; whichever caller swaps it to null removes
    * the updates.
    */
   public final AtomicReference<LocationManager> locationManager = new AtomicReference();
   public final PlatformContextImpl.LocationForwarder locationForwarder;


   /**
    * Uses the application context even when an Activity is given, so the receiver, preferences and
    * location listener are tied to the application rather than the Activity.
    */
   public PlatformContextImpl(Activity activity, Context applicationContext, boolean trackLocation, String licenceId) {
      String provider = NativeUtils.lookup(2864);
      Context context;
      if(activity != null) {
         context = activity.getApplicationContext();
      } else {
         context = applicationContext;
      }

      this.appContext = context;

      String name;
      try {
         Resources resources = this.appContext.getResources();
         // getIdentifier returns 0 when no app_name string exists, and getText(0) then throws
         // NotFoundException, which leaves the name empty.
         name = "" + resources.getText(resources.getIdentifier("app_name", "string", this.appContext.getPackageName()));
      } catch (Resources.NotFoundException e) {
         name = "";
      }

      this.appName = name;
      String referrerName;
      if(activity != null) {
         Intent intent = activity.getIntent();
         if(intent != null) {
            referrerName = intent.getStringExtra("android.intent.extra.REFERRER_NAME");
         } else {
            referrerName = null;
         }
      } else {
         referrerName = null;
      }

      this.referrer = referrerName;
      String url;
      if(licenceId != null) {
         StringBuilder builder = new StringBuilder();
         if(!(licenceId.startsWith("app://"))) {
            builder.append("app://");
         }

         builder.append(licenceId);
         if(builder.toString().toLowerCase().endsWith(".app")) {
            builder.replace(builder.length() - 4, builder.length(), ".app");
         } else {
            builder.append(".app");
         }

         url = builder.toString();
      } else {
         if(activity != null) {
            String className = activity.getComponentName().getClassName();
            int index = className.lastIndexOf(".");
            if(index > -1) {
               className = className.substring(index + 1);
            }

            url = HtmlStrings.concat("app://", className, ".app");
         } else {
            url = HtmlStrings.concat("app://", this.appName, ".app");
         }
      }

      this.appUrl = url;
      // The receiver registers itself here, so connectivity is tracked from construction until
      // clearAll.
      this.networkReceiver = new PlatformContextImpl.NetworkReceiver(this.appContext);
      // Mode 0 is Context.MODE_PRIVATE.
      this.prefs = this.appContext.getSharedPreferences("CelebrusPrefsFile", 0);
      this.connectivityManager = (ConnectivityManager)this.appContext.getSystemService("connectivity");
      // Must exist before the location request below, which passes it as the listener.
      this.locationForwarder = new PlatformContextImpl.LocationForwarder(this.appContext);
      if(trackLocation && PolicyHolder.current().isTrackingAllowed(this.appContext)) {
         try {
            LocationManager mgr = (LocationManager)this.appContext.getSystemService("location");
            if(mgr != null) {
               Location loc = null;
               // Tries GPS first, then the looked-up provider; only when both give nothing and the
               // passive provider is on does it subscribe.
               if(mgr.isProviderEnabled("gps")) {
                  loc = mgr.getLastKnownLocation("gps");
               }

               if(loc == null && mgr.isProviderEnabled(provider)) {
                  loc = mgr.getLastKnownLocation(provider);
               }

               if(loc == null && mgr.isProviderEnabled("passive")) {
                  // Passive updates come at most every 60 seconds or 500 metres; the manager is
                  // kept so applyLocation or clearAll can remove the listener.
                  mgr.requestLocationUpdates("passive", 60000L, 500.0F, this.locationForwarder);
                  this.locationManager.set(mgr);
               } else if(loc != null) {
                  // A cached fix goes through the forwarder, so the tracking policy is checked
                  // again before it is stored.
                  this.locationForwarder.onLocationChanged(loc);
               }
            }
         } catch (SecurityException e) {
            Collector.logger().logException(e);
         }
      }

   }

   // Stores a new location, stops further updates and notifies any waiting listener
   public static void applyLocation(PlatformContextImpl platform, Location location) {
      // A null location changes nothing. getAndSet(null) lets only one caller remove the updates,
      // even if clearAll runs at the same time.
      if(location != null) {
         platform.lastLocation.set(location);
         LocationManager manager = platform.locationManager.getAndSet(null);
         if(manager != null) {
            manager.removeUpdates(platform.locationForwarder);
         }

         platform.notifyLocation();
      }
   }

   /**
    * Acts only once a location is stored. Clearing the listener before calling it stops a later
    * location from reaching the same listener again. A listener set before any fix waits here
    * until applyLocation runs.
    */
   public final void notifyLocation() {
      if(this.lastLocation.get() != null) {
         CoordinateListener listener = this.pendingCallback.get();
         if(listener != null) {
            this.pendingCallback.compareAndSet(listener, null);
            Location loc = this.lastLocation.get();
            listener.onCoordinates(loc.getLatitude(), loc.getLongitude());
         }
      }

   }

   @Override
   public String getLicenceId() {
      return this.appUrl;
   }

   @Override
   public String getDatabaseId() {
      return this.appName;
   }

   /**
    * Reports the active network's type name, or OFFLINE when the session policy denies or no
    * network is active.
    */
   @Override
   public String getRealTimeId() {
      String netType;
      if(PolicyHolder.current().isSessionAllowed(this.appContext) && this.connectivityManager.getActiveNetworkInfo() != null) {
         netType = this.connectivityManager.getActiveNetworkInfo().getTypeName();
      } else {
         netType = "OFFLINE";
      }

      return netType;
   }

   @Override
   public String getSetting(String name) {
      return this.prefs.getString(name, null);
   }

   @Override
   public String getWindowId() {
      return this.referrer;
   }

   @Override
   public boolean isOnline() {
      // Reflects the receiver's last allowed broadcast; false until one arrives.
      return this.networkReceiver.connected.get();
   }

   @Override
   public void putSetting(String name, String value) {
      // A null value removes the key, and commit writes synchronously before returning.
      SharedPreferences.Editor editor = this.prefs.edit();
      if(value != null) {
         editor.putString(name, value);
      } else {
         editor.remove(name);
      }

      editor.commit();
   }

   /**
    * Posts to the main looper, so the runnable runs later on the UI thread rather than on the
    * caller's thread.
    */
   @Override
   public void runAsync(Runnable runnable) {
      (new Handler(Looper.getMainLooper())).post(runnable);
   }

   @Override
   public void handleEvent(ResultCallback2 handler) {
      // The handler is called on every connectivity broadcast with the current flag.
      this.networkReceiver.listener.set(handler);
   }

   @Override
   public void handleResult(CoordinateListener listener) {
      // Registers and then checks right away, so a location that is already stored is delivered at
      // once.
      this.pendingCallback.set(listener);
      this.notifyLocation();
   }

   @Override
   public void clearAll() {
      // The context is held weakly; if it has been collected, unregistering is skipped.
      NetworkReceiver receiver = this.networkReceiver;
      Context context = receiver.contextRef.get();
      if(context != null) {
         context.unregisterReceiver(receiver);
      }

      LocationManager manager = this.locationManager.getAndSet(null);
      if(manager != null) {
         manager.removeUpdates(this.locationForwarder);
      }

   }

   public class LocationForwarder implements LocationListener {

      public final Context context;


      public LocationForwarder(Context context) {
         this.context = context;
      }

      @Override
      public void onLocationChanged(Location location) {
         // Every update re-checks the tracking policy, so fixes that arrive after permission is
         // withdrawn are dropped.
         if(!PolicyHolder.current().isTrackingAllowed(this.context)) {
            return;
         }

         PlatformContextImpl.applyLocation(PlatformContextImpl.this, location);
      }

      @Override
      public void onProviderEnabled(String provider) {
         // Acts only while updates are registered; the newly enabled provider's last location may
         // be null, which applyLocation ignores.
         LocationManager manager = PlatformContextImpl.this.locationManager.get();
         if(manager != null) {
            if(!PolicyHolder.current().isTrackingAllowed(this.context)) {
               return;
            }

            Location loc = manager.getLastKnownLocation(provider);
            PlatformContextImpl.applyLocation(PlatformContextImpl.this, loc);
         }

      }

      @Override
      public void onProviderDisabled(String provider) {}

      @Override
      public void onStatusChanged(String provider, int status, Bundle extras) {}
   }

   public class NetworkReceiver extends BroadcastReceiver {

      /**
       * Starts false and changes only on a broadcast received while the session policy allows it.
       */
      public final AtomicBoolean connected;
      public final AtomicReference<ResultCallback2> listener;
      public final WeakReference<Context> contextRef;


      public NetworkReceiver(Context context) {
         this.connected = new AtomicBoolean(false);
         this.listener = new AtomicReference<>();
         this.contextRef = new WeakReference(context);
         // Registers for the looked-up broadcast action on construction; clearAll unregisters it.
         context.registerReceiver(this, new IntentFilter(NativeUtils.lookup(4338)));
      }

      @Override
      public void onReceive(Context context, Intent intent) {
         // When the policy denies, the flag keeps its previous value, but the callback is still
         // given that value.
         if(PolicyHolder.current().isSessionAllowed(context)) {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
            if(connectivityManager != null) {
               NetworkInfo info = connectivityManager.getActiveNetworkInfo();
               // No active network counts as disconnected.
               if(info == null) {
                  this.connected.set(false);
               } else {
                  this.connected.set(info.isConnected());
               }
            }
         }

         ResultCallback2 callback = this.listener.get();
         if(callback != null) {
            callback.onResult(this.connected.get());
         }

      }
   }
}

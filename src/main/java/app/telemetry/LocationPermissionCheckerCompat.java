/*
 * Applies the same checks as LocationPermissionChecker, except that the first tracking permission
 * comes from a different lookup entry. Sessions need network-state access, a check result of 0
 * counts as granted, and any exception is logged and gives false.
 */
package app.telemetry;

import android.content.Context;

import app.bridge.NativeUtils;
import compat.ColorUtils;

public class LocationPermissionCheckerCompat implements ContextPolicy {

   /**
    * Both permissions must be granted; the second is checked only after the first passes.
    */
   @Override
   public boolean isTrackingAllowed(Context context) {
      try {
         String requiredPermission = NativeUtils.lookup(2844);
         String coarseLocation = "android.permission.ACCESS_COARSE_LOCATION";
         if(ColorUtils.checkPermission(context, requiredPermission) == 0 && ColorUtils.checkPermission(context, coarseLocation) == 0) {
            return true;
         }
      } catch (Throwable e) {
         Collector.logger().logError(e);
      }

      return false;
   }

   @Override
   public boolean isSessionAllowed(Context context) {
      try {
         String permission = "android.permission.ACCESS_NETWORK_STATE";
         if(ColorUtils.checkPermission(context, permission) == 0) {
            return true;
         }
      } catch (Throwable e) {
         Collector.logger().logError(e);
      }

      return false;
   }
}

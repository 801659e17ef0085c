/*
 * Thin static wrappers over android.util.Log. log() joins the int to content by string
 * concatenation and logs at info level, so ("count=", 3, tag) logs "count=3".
 */
package app.health.dispatch;

import android.util.Log;

public final class LogUtil {
   public static void log(String content, int value, String tags) {
      Log.i(tags, content + value);
   }

   public static void d(String tag, String msg) {
      Log.d(tag, msg);
   }

   public static void i(String tag, String msg) {
      Log.i(tag, msg);
   }

   public static void e(String tag, String msg) {
      Log.e(tag, msg);
   }
}

/*
 * Describes one share destination: app name, package and activity, an optional icon factory, the
 * intent to launch and a numeric share type.
 */
package share

import android.content.Intent
import android.graphics.drawable.Drawable

data class ShareTarget(
    @JvmField val appName: String,
    @JvmField val `package`: String,
    @JvmField val activity: String,
    @JvmField val drawable: (() -> Drawable)?,
    @JvmField val intent: Intent,
    @JvmField val shareType:Int
){
    /**
     * Only type 3 counts as an image share; any other value does not.
     */
    fun isImageShare() = shareType == 3

    // The names the share sheet reads them by.
    val packageName: String get() = `package`
    val activityName: String get() = activity
}

/*
 * Asks Glide whether an image URI already has a cached file, running the blocking lookup on the IO
 * dispatcher and awaiting its result.
 */
package skin.internal

import android.content.Context
import app.bridge.NativeUtils
import image.FragmentHelper
import app.ui2.LogInfoAction
import com.bumptech.glide.request.RequestOptions
import com.zalvolia.health.skin.SkinManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun SkinManager.checkUriIsCached(uri: String?): Boolean {
    return coroutineScope {
        async(Dispatchers.IO) {
            try {
                // A null context throws here, which the catch turns into false.
                val appContext: Context = context!!
                val requestManager = FragmentHelper.requestManagerOf(appContext)
                // Only looks the file up in the cache, never downloads it.
                val file: File? = requestManager.downloadOnly()
                    .load(uri)
                    .apply(RequestOptions().onlyRetrieveFromCache(true))
                    .submit()
                    .get()
                val logAction = LogInfoAction(NativeUtils.a(5176), "cache file --> $file")
                // Logging is skipped in the PRO build.
                if ("PRO" != "PRO") logAction.invoke()
                // A null file means the cache held nothing for this URI.
                file != null
            }
            catch (e: Exception) {
                // Any failure, including a load that fails because the image is not cached, counts
                // as not cached.
                false
            }
        }
    }.await()
}

/*
 * Reads one integer from the first row of a content provider query whose URI and column name come
 * from NativeUtils lookups. The companion holds those lookups lazily, so each is resolved once, on
 * first use.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import app.bridge.NativeUtils
import com.hangseng.gbawellness.R

class ContentUriReader(val context: Context) {
    val packageNameLazy = lazy(PackageNameProvider(this))
    val appNameLazy = lazy { context.getString(R.string.app_name) }

    /**
     * Returns -1 when the query gives no cursor or zero rows; use closes the cursor on every path.
     */
    fun queryIntColumn(): Int {
        context.contentResolver.query(Uri.parse(uriLazy.value), null, null, null, null)?.use { c ->
            return if (c.count > 0) {
                c.moveToFirst()
                c.getInt(c.getColumnIndex(NativeUtils.a(1182)))
            } else -1
        } ?: return -1
    }

    companion object {
        val uriLazy = lazy { NativeUtils.a(1411) }
        val columnKeyLazy = lazy { NativeUtils.a(1366) }
        val authorityLazy = lazy { NativeUtils.a(1421) }
    }
}

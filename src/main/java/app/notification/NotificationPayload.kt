/*
 * Typed read access over a flat string map of notification fields. Missing or empty entries count
 * as absent, and number, JSON or format failures yield null instead of throwing.
 * getLocalizedString prefers the literal value, then a string resource named by key_loc_key,
 * formatted with key_loc_args.
 */
package app.notification

import android.content.res.Resources
import android.text.TextUtils
import app.bridge.Y
import org.json.JSONArray
import org.json.JSONException
import java.util.MissingFormatArgumentException

/** ## 通知数据对象 */
internal class NotificationPayload(val data: Map<String, String?>) {

    fun hasTitleAndBody(): Boolean {
        return !TextUtils.isEmpty(data["title"]) && !TextUtils.isEmpty(data["body"])
    }

    fun getString(key: String): String? {
        return data[key]
    }

    /**
     * "12" gives 12; null, "" or "12a" give null.
     */
    fun getInt(key: String): Int? {
        val str = getString(key) ?: ""
        return if (!TextUtils.isEmpty(str)) {
            try {
                str.toInt()
            } catch (ignored: NumberFormatException) {
                null
            }
        } else null
    }

    fun getBoolean(key: String): Boolean {
        val value = getString(key)
        return Y.a(511) == value || value.toBoolean()
    }

    fun getJsonArray(key: String): JSONArray? {
        val json = data[key] ?: ""
        if (!TextUtils.isEmpty(json)) {
            try {
                return JSONArray(json)
            } catch (ignored: JSONException) {
            }

        }
        return null
    }

    fun getLocalizedString(resources: Resources, resourcePackage: String, key: String): String? {
        val message = data[key] ?: ""
        if (!TextUtils.isEmpty(message)) {
            return message
        }
        val locKey = data[key + "_loc_key"] ?: ""
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        val id = resources.getIdentifier(locKey, "string", resourcePackage)
        if (id == 0) {
            return null
        }
        val locArgs = getJsonArray(key + "_loc_args")
        // Each JSON item becomes a string via optString, e.g. [3,"x"] formats with "3" and "x"; no
        // array means no arguments.
        val formatArgs = locArgs?.let { args -> Array<Any>(args.length()) { index -> args.optString(index) } }
            ?: emptyArray()
        // Fewer arguments than the resource's placeholders throws MissingFormatArgumentException,
        // which yields null.
        try {
            return resources.getString(id, *formatArgs)
        } catch (e: MissingFormatArgumentException) {
        }

        return null
    }
}

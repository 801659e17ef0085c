package app.policy

import android.content.Intent
import android.net.Uri
import android.text.TextUtils

/**
 * Builds a view intent for a parsed link. The first uri is the parsed value, checked for null
 * under the given expression text; an empty package name leaves the choice of app to the system.
 */
object IntentFactory {

    fun create(parsed: Uri?, expression: String, action: String, data: Uri?, packageName: String): Intent {
        checkNotNull(parsed) { expression }
        val intent = Intent(action, data)
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName)
        }
        return intent
    }

    fun create(parsed: Uri?, action: String, data: Uri?, packageName: String): Intent =
        create(parsed, "parse(url)", action, data, packageName)
}

/*
 * Asks for several runtime permissions in one launch, using the androidx permission action and
 * extra keys, and turns the reply into a map from permission name to a granted flag.
 * getSynchronousResult is checked first and lets the caller skip the launch. Otherwise
 * createIntent starts the request and parseResult reads the answer.
 */
package app.activity.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class MultiplePermissionsContract : ResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): Output<Map<String, Boolean>>? {
        if (input.isEmpty()) {
            return Output(emptyMap())
        }
        val allGranted = input.all { permission ->
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
        // The dialog is skipped only when every permission is already held; one missing permission
        // returns null, so the caller must launch, and every name is asked again.
        if (allGranted) {
            return Output(input.associateWith { true })
        }
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        val permissions =
            intent?.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
                ?: return emptyMap()
        val grantResults =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
                ?: return emptyMap()
        // zip stops at the shorter array, so [A, B] with results [GRANTED, DENIED] gives {A=true,
        // B=false}, and any extra grant results are dropped.
        return permissions.filterNotNull().zip(
            grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        ).toMap()
    }
}

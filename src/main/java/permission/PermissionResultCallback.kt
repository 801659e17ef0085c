package permission

import androidx.activity.result.ActivityResultCallback
import com.zalvolia.health.tools.permission.PermissionHelper

/**
 * Sorts the answer of one permission request: granted ones join grantedPermissions, refused ones
 * whose rationale is no longer offered (refused for good) join multiPermissionGrantedPermissions,
 * the rest stay denied; then the callback gets the state.
 */
class PermissionResultCallback(
    private val pHelper: PermissionHelper,
    private val allowedPermissions: MutableList<String>,
    private val callback: (state: PermissionState) -> Unit,
    private val grantedPermissions: MutableList<String>,
    private val multiPermissionGrantedPermissions: MutableList<String>,
) : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        val denied = mutableListOf<String>()
        allowedPermissions.forEach { permission ->
            when {
                result[permission] == true -> grantedPermissions += permission
                !pHelper.host.shouldShowRequestPermissionRationale(permission) ->
                    multiPermissionGrantedPermissions += permission
                else -> denied += permission
            }
        }
        callback(PermissionState(grantedPermissions, denied, multiPermissionGrantedPermissions))
    }
}

/**
 * The same for a request registered under key after the host started; the launcher is released
 * once the answer is in.
 */
class NamedPermissionResultCallback(
    private val key: String,
    private val pHelper: PermissionHelper,
    allowedPermissions: MutableList<String>,
    callback: (state: PermissionState) -> Unit,
    grantedPermissions: MutableList<String>,
    multiPermissionGrantedPermissions: MutableList<String>,
) : ActivityResultCallback<Map<String, Boolean>> {

    private val delegate = PermissionResultCallback(
        pHelper, allowedPermissions, callback, grantedPermissions, multiPermissionGrantedPermissions
    )

    override fun onActivityResult(result: Map<String, Boolean>) {
        pHelper.release(key)
        delegate.onActivityResult(result)
    }
}

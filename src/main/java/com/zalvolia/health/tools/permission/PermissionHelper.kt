/*
 * Requests runtime permissions for an activity, or a fragment's activity, and reports the outcome
 * as a PermissionState. requestPermissions checks each permission first; if none is denied the
 * callback runs at once, otherwise only the denied ones are requested. While the activity is at
 * least STARTED, a launcher is registered directly on activityResultRegistry under a unique key
 * and kept in pendingRequests, and release(key) unregisters it. Before that,
 * registerForActivityResult is used. On ON_DESTROY of the lifecycle passed in, every launcher
 * still pending is unregistered.
 */
package com.zalvolia.health.tools.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.core.content.ContextCompat
import com.zalvolia.health.basic.BaseActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import permission.NamedPermissionResultCallback
import permission.PermissionResultCallback
import permission.PermissionState
import java.util.concurrent.atomic.AtomicInteger

class PermissionHelper private constructor(
    private val activity: FragmentActivity, lifecycle: Lifecycle
) : LifecycleEventObserver {

    companion object {

        private val sharedRequestCounter = AtomicInteger()

        @JvmStatic
        fun isPermissionGranted(context: Context, p: String): Boolean {
            return ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Keyed launchers are not unregistered by the registry itself; each one must go through
     * release or the ON_DESTROY cleanup.
     */
    private val pendingRequests: MutableMap<String, ActivityResultLauncher<Array<String>>> by lazy {
        mutableMapOf()
    }

    constructor(activity: BaseActivity) : this(activity, activity.lifecycle)

    /**
     * The fragment's own lifecycle is observed, so pending launchers are unregistered when the
     * fragment is destroyed, even though they are registered on its activity. requireActivity
     * throws if the fragment is not attached.
     */
    constructor(fragment: Fragment) : this(fragment.requireActivity(), fragment.lifecycle)

    init {
        lifecycle.addObserver(this)
    }

    private val requestCounter: AtomicInteger by lazy {
        sharedRequestCounter
    }

    fun requestPermissions(permissions: Array<String>, callback: (state: PermissionState) -> Unit) {
        val deniedPermissions = mutableListOf<String>()
        val grantedPermissions = mutableListOf<String>()
        // Stays empty here; it is passed on as alwaysDeniedPermissions and into both result
        // callbacks.
        val multiPermissionGrantedPermissions = mutableListOf<String>()
        // Example: [CAMERA, LOCATION] with CAMERA already granted gives granted [CAMERA] and
        // denied [LOCATION], and only LOCATION is requested.
        permissions.let {
            it.forEach {
                val isGranted = isPermissionGranted(activity, it)
                if (isGranted) {
                    grantedPermissions += it
                } else {
                    deniedPermissions += it
                }
            }
        }

        val allAllowed = deniedPermissions.isEmpty()
        if (allAllowed) {
            callback(
                PermissionState(
                    allowedPermissions = grantedPermissions,
                    deniedPermissions = deniedPermissions,
                    alwaysDeniedPermissions = multiPermissionGrantedPermissions
                )
            )
            return
        }
        val permissionsToRequest = deniedPermissions.toTypedArray()

        // A destroyed activity gets no request, and the callback is never called.
        if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        // registerForActivityResult throws once its owner is at least STARTED, so from then on the
        // registry's keyed register is used, which needs no lifecycle and must be unregistered by
        // hand.
        if (activity.lifecycle.currentState >= Lifecycle.State.STARTED) {

            // Keys run PermissionHelper0, PermissionHelper1 and so on. The counter never resets,
            // and is shared by all helpers, so keys stay unique across helpers on one activity.
            val key = "PermissionHelper${requestCounter.getAndIncrement()}"

            val launcher = activity.activityResultRegistry.register(
                key,
                ActivityResultContracts.RequestMultiplePermissions(),
                NamedPermissionResultCallback(
                    key = key,
                    pHelper = this,
                    allowedPermissions = deniedPermissions,
                    callback = callback,
                    grantedPermissions = grantedPermissions,
                    multiPermissionGrantedPermissions = multiPermissionGrantedPermissions,
                )
            )
            launcher.launch(permissionsToRequest, null)
            // Kept so that release or ON_DESTROY can unregister it.
            pendingRequests[key] = launcher
        } else {
            // Registered with the activity as lifecycle owner, so the activity removes it on
            // destroy and nothing is stored here.
            activity.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(
                    pHelper = this,
                    allowedPermissions = deniedPermissions,
                    callback = callback,
                    grantedPermissions = grantedPermissions,
                    multiPermissionGrantedPermissions = multiPermissionGrantedPermissions,
                )
            ).launch(permissionsToRequest, null)
        }
    }

    /** The activity whose rationale flags tell a permanent refusal from a plain one. */
    internal val host: FragmentActivity get() = activity

    /** Unregisters the launcher kept under key once its result has arrived. */
    internal fun release(key: String) {
        // A key already removed yields null, so repeated release calls for it do nothing.
        pendingRequests.remove(key)?.unregister()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Catches launchers whose results never arrived before the observed lifecycle ended.
            pendingRequests.forEach { it.value.unregister() }
            pendingRequests.clear()
        }
    }
}

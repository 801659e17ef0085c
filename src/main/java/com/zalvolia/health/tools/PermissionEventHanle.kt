/*
 * Asks for runtime permissions and posts a Boolean event that is true only when every permission
 * in the stored set is granted. requestPermissions2 stores the set and code, then either prompts
 * the system or posts true at once; dispatchPermissionResult rechecks that set later, so it must
 * run after requestPermissions2 has set permissions.
 */
package com.zalvolia.health.tools

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseFragment

class PermissionEventHanle(private val context: Context) : EventCenter.SimpleEventHandle<Boolean>("permissions") {
    class ActivityHolder(var activity: BaseActivity?)


    var requestCode: Int? = null
    lateinit var permissions: Array<String>


    fun dispatchPermissionResult() {
        // Finds the first permission still not granted; null means all are granted, so the event
        // carries true only then.
        val toRequetPermission = permissions.firstOrNull {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        getCenter().notifyEvent(createEvent(toRequetPermission == null))

    }

    fun requestPermissions2(holder: ActivityHolder, permissions: Array<String>, requestCode: Int) {
        this.requestCode = requestCode
        this.permissions = permissions
        val toRequetPermission = permissions.firstOrNull {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (toRequetPermission != null) {
            when (val obj: Any? = holder.activity) {
                is BaseActivity -> {
                    ActivityCompat.requestPermissions(obj, permissions, requestCode)
                }
                is BaseFragment -> {
                    obj.requestPermissions(permissions, requestCode)
                }
                else -> {
                    // With no activity held, nothing is requested and no event is posted.
                    return
                }
            }
        } else {
            // everything already granted
            getCenter().notifyEvent(createEvent(true))
        }

    }
}

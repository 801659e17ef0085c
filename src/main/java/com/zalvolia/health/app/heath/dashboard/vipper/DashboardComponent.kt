/*
 * Starts the dashboard with a first-boot task or a regular task, based on a stored preference
 * flag. The flag is checked each time the view is attached. markFirstBootDone ends the guide and
 * stores false, so later attaches post state INITIAL_STATE + 1. finishGuide needs the view to sit
 * inside a DashboardFragment hosted by a BaseActivity, because its casts throw otherwise.
 */
package com.zalvolia.health.app.heath.dashboard.vipper

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zalvolia.health.R
import com.zalvolia.health.app.heath.dashboard.DashboardFragment
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.basic.component.BaseComponent
import androidx.core.content.ContextCompat
import image.FragmentHelper
import app.dialog.listeners.PopupWindowHelper
import app.dashboard.DashboardTask
import app.ui2.EditablePreferences

class DashboardComponent(context: Context, attrs: AttributeSet) : BaseComponent(context, attrs) {

    val FIRST_BOOT = "guid-first-boot"

    private val spSet: EditablePreferences by lazy { EditablePreferences(context) }

    var bootTask: PopupWindowHelper? = null

    @JvmField
    var challengePopup: PopupWindowHelper? = null

    companion object {
        internal const val INITIAL_STATE = 0
    }


    init {
        // Pick the start task depending on whether this is the first boot
        setAttachCallback {
            // A missing key counts as first boot, so a fresh install gets INITIAL_STATE.
            if (spSet.read { it.getBoolean(FIRST_BOOT, true) }) {
                post(DashboardTask(this, INITIAL_STATE))
            } else {
                post(DashboardTask(this, INITIAL_STATE + 1))
            }
        }
    }

    fun markFirstBootDone() {
        finishGuide()
        bootTask?.dismiss()
        // Writing false here is what switches later attaches to the non-initial task.
        spSet.edit { putBoolean(FIRST_BOOT, false) }
        spSet.apply()
    }

    fun finishGuide() {
        // Hides the guide overlay before the status bar colour is reset.
        rootView.findViewById<View>(R.id.maskLayer).visibility = View.GONE

        val fragment = FragmentHelper.findFragment(this) as BaseFragment
        (fragment.activity as BaseActivity).window.apply {
            statusBarColor = ContextCompat.getColor(
                this@DashboardComponent.context, com.hangseng.gbawellness.R.color.common_bg_white
            )
        }
        ((fragment as DashboardFragment).onDashboardGuideShowEnd())
    }
}

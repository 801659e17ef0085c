/*
 * Drives the health dashboard screen and its not-authorized and sync-error banners. onCreate
 * registers a Preconditions handler in IntentProxyFactory's shared map, and onDestroy removes it.
 * The same onCreate gives the dashboard cards this fragment as lifecycle owner and listens for
 * messages 4 and 5, which only ever hide the authorization banner. onDashboardGuideShowEnd is the
 * one place that shows it, with a button that asks the host to authorize and then opens the
 * data-source switch. syncBarDisplay shows or hides the sync bar, and its link retries permissions
 * and hides the bar once a data source comes back.
 */
package com.zalvolia.health.app.heath.dashboard

import com.zalvolia.health.basic.component.BaseComponent
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvolia.health.R
import com.zalvolia.health.app.heath.authorization.AuthManagerFragment
import com.zalvolia.health.app.heath.dashboard.vipper.DashboardComponent
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.basic.MelriLixActivity
import com.zalvolia.health.tealium.TrackManager
import app.dashboard.DataSourceRoutes
import app.dashboard.Preconditions
import app.health.data.HealthDataSource
import app.health.kit.MelriLixPermissionGate
import app.melrilix.MelriLixSettings
import app.melrilix.MelriLixTypeReader
import app.common.api.IntentProxyFactory
import app.bridge.Y
import app.ui2.EditablePreferences
import click.bindClick

class DashboardFragment : BaseFragment() {

    /**
     * Lazy because requireContext is only valid once the fragment is attached, not when the
     * property is constructed.
     */
    private val route: DataSourceRoutes by lazy {
        IntentProxyFactory.createForContext(requireContext(), DataSourceRoutes::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handler is put into a map shared across the app, keyed by Preconditions, and stays
        // there until onDestroy removes it.
        IntentProxyFactory.instances.put(Preconditions::class.java, object :
            IntentProxyFactory.IntentHandler {
            override fun handle(launcher: IntentProxyFactory.ActivityLauncher, intent: Intent) {
                intent.getStringExtra(Y.a(1029))
            }
        })

        // The dashboard component takes this fragment as its lifecycle owner once the view is set;
        // the cards in its scroll view are not its direct children, so they take it too.
        setContentView(com.hangseng.gbawellness.R.layout.fragment_dashboard) { view ->

            view.findViewById<DashboardComponent>(R.id.component_dashboard).setLifecycleOwner(this)
            listOf(R.id.component_todaySteps, R.id.component_challenge).forEach { view.findViewById<BaseComponent>(it).setLifecycleOwner(this) }
        }

        // Messages 4 and 5 can hide the banner but never show it, so a banner already shown stays
        // only while authorization is still missing.
        observe { _, msg ->
            when (msg.what) {
                4, 5 -> {
                    val context = requireContext()
                    // Both conditions must hold: being authorized with a stored MelriLix type of 0
                    // still counts as not authorized and leaves the banner as it is.
                    val isAuthorized = AuthManagerFragment.isAuthorized(context) &&
                            EditablePreferences(context, "health-kit-setting-sp")
                                .read(MelriLixTypeReader) != 0

                    if (isAuthorized) {
                        requireView().findViewById<View>(R.id.error_NotAuth).visibility =
                            View.GONE
                    }
                }
            }
        }

    }

    /**
     * Expected to run after the dashboard guide finishes; it calls requireView, so it throws if
     * the view has not been created yet.
     */
    fun onDashboardGuideShowEnd() {
        val context = requireContext()
        val isAuthorized = AuthManagerFragment.isAuthorized(context) &&
                EditablePreferences(context, "health-kit-setting-sp")
                    .read(MelriLixTypeReader) != 0

        if (!isAuthorized) {
            val authView = requireView().findViewById<View>(R.id.error_NotAuth)
            TrackManager.getInstance()
                .trackByName("authorization-confirmation-button", "health-dashboard")
            authView.visibility = View.VISIBLE
            authView.findViewById<TextView>(R.id.error_message).text =
                getString(com.hangseng.gbawellness.R.string.melriLixUnauthorizedPrompt)
            authView.findViewById<TextView>(R.id.btn_confirm).text =
                getString(com.hangseng.gbawellness.R.string.authorizeNow)
            // The click does nothing unless the host activity is a MelriLixActivity; otherwise the
            // data-source switch opens only after ensureAuthorized runs its callback.
            authView.findViewById<TextView>(R.id.btn_confirm).bindClick {
                (activity as? MelriLixActivity)?.ensureAuthorized {
                    route.openSwitchDataSource()
                }
            }
        } else {
            requireView().findViewById<View>(R.id.error_NotAuth).visibility = View.GONE
        }


    }

    /**
     * Only request code 0 with RESULT_OK leaves the screen; other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            activity?.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        IntentProxyFactory.removeInstance(Preconditions::class.java)
    }

    /**
     * The click handler and underline are set again each time isShow is true, and the bar's
     * visibility is the value of the if expression.
     */
    fun syncBarDisplay(isShow: Boolean) {
        requireView().findViewById<ConstraintLayout>(R.id.error_container).visibility =
            if (isShow) {
                requireView().findViewById<TextView>(R.id.error_sync).bindClick {
                    // Assumes the host is DashboardActivity; any other host makes this cast throw
                    // when the link is tapped.
                    val dashboardActivity = activity as DashboardActivity
                    // A null data source means sync still failed, so the bar stays visible; any
                    // non-null source hides it.
                    val onResult = { dataSource: HealthDataSource? ->
                        val container = requireView().findViewById<ConstraintLayout>(R.id.error_container)
                        container.visibility = when(dataSource){
                            null -> View.VISIBLE
                            else -> View.GONE
                        }
                    }

                    val permissionGate = MelriLixPermissionGate(dashboardActivity, false, onResult)

                    val melriLixLabel = MelriLixSettings.getMelriLixLabel(dashboardActivity)
                    // With an empty label, the stored type decides: for example type 0 passes
                    // false and type 3 passes true. Any non-empty label passes true.
                    if (melriLixLabel.isEmpty()) {
                        val melriLixType = MelriLixSettings.getMelriLixType(dashboardActivity)
                        val hasMelriLixType = 0 != melriLixType
                        permissionGate.invoke(hasMelriLixType)

                    } else {
                        val hasMelriLixType = true
                        permissionGate.invoke(hasMelriLixType)
                    }


                }
                requireView().findViewById<TextView>(R.id.error_sync).paint.apply {
                    // Assigning flags replaces every paint flag, so anti-aliasing has to be turned
                    // back on after it.
                    flags = Paint.UNDERLINE_TEXT_FLAG
                    isAntiAlias = true
                }
                View.VISIBLE

            } else {
                View.GONE
            }
    }
}

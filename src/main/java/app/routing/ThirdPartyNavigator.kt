/*
 * Base presenter for pages that hand off to a partner app. It wraps an activity or fragment
 * target, lazily builds a route proxy for the login-option, verified-login and verify-email
 * screens, and listens for activity results on the target. A subclass must set pageName and
 * implement onPackageResult, which runs when request 0 or 1 returns RESULT_OK. As a loading
 * callback it shows and hides a loading indicator, offers a store prompt on success and sends the
 * user through verified login to email verification on timeout.
 */
package app.routing

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import annotations.ClassBinding
import annotations.ClassRequestRoute
import app.common.api.IntentProxyFactory
import app.common.api.LoadingController
import app.dialog.listeners.PromptDialogLauncher
import app.ui.loading.LoadingCallback
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.verify.VerifyEmailActivity
import com.zalvolia.health.extension.onActivityResultForThirdParty
import com.zalvolia.health.tools.ActivityOrFragment
import com.hangseng.gbawellness.R

abstract class ThirdPartyNavigator(
    val target: ActivityOrFragment
) : LoadingCallback {
    /**
     * Must be set before onSuccess, the result listener or the terms dialog reads it, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var pageName: String

    val callbackHolder = lazy { CallbackHolder(QhmsLoginResultHandler(this)) }

    val loadingHelper = lazy { LoadingController(target.context, target.lifecycleOwner) }

    /**
     * Assigned in init but built only on first access through helper.
     */
    val dialogHelper: Lazy<ThirdPartyActions>

    val helper: ThirdPartyActions get() = dialogHelper.value

    interface ThirdPartyActions {
        @ClassBinding(clazz = LoginOptionViaActivity::class)
        fun openLoginOptions()

        @ClassBinding(clazz = IntentProxyFactory.ResultMarker::class)
        fun requestVerifiedLogin(onResult: (Intent) -> Unit)

        @ClassRequestRoute(clazz = VerifyEmailActivity::class, requestCode = 0)
        fun openVerifyEmail()
    }

    init {
        dialogHelper = lazy {
            // Activity targets get an activity-based proxy; otherwise the target must hold a
            // fragment, or the !! throws.
            target.activity
                ?.let { IntentProxyFactory.createForActivity(it, ThirdPartyActions::class.java) }
                ?: IntentProxyFactory.createForFragment(target.fragment!!, ThirdPartyActions::class.java)
        }

        // Code 0 is the verify-email route and code 1 the store link; any other code, such as 2
        // from ThirdPartyLaunchAction, is ignored.
        val listener: (Int, Int, Intent?) -> Unit = { requestCode, resultCode, _ ->
            if (requestCode == 0 || requestCode == 1) {
                if (resultCode == Activity.RESULT_OK) {
                    this@ThirdPartyNavigator.onPackageResult(pageName)
                }
            }
        }

        // Registers on the activity if there is one, else on the fragment; with neither, no
        // listener is attached.
        target.activity?.let { activity ->
            activity.onActivityResultForThirdParty(listener)
        } ?: target.fragment?.let { fragment ->
            fragment.onActivityResultForThirdParty(listener)
        }
    }

    abstract fun onPackageResult(packageName: String)

    override fun onSuccess() {
        val title: String
        val content: String

        // The four booking-type pages share one store prompt, Webinar has its own title and no
        // body, and any other page gets an empty dialog.
        when (pageName) {
            "VirtualConsultation", "diagnostictools", "healthrecord", "eBooking" -> {
                title = target.context.getString(R.string.goto_googleplay_title)
                content = target.context.getString(R.string.goto_googleplay_content)
            }

            "Webinar" -> {
                title = target.context.getString(R.string.goto_googleplay_virtual_title)
                content = ""
            }

            else -> {
                title = ""
                content = ""
            }
        }

        val dialogLauncher = PromptDialogLauncher().apply {
            setTitle(title)
            setContent(content)
            setCancelButton(
                target.context.getString(R.string.cancel),
                DismissPromptDialog
            )
            // Confirm closes the prompt first, then requests verified login and opens the store
            // page with its result.
            setConfirmButton(
                target.context.getString(R.string.go_on)
            ) {
                it.dismissAllowingStateLoss()
                helper.requestVerifiedLogin(OpenStoreLinkAction(this@ThirdPartyNavigator))
            }
        }

        dialogLauncher.show(
            target.fragment?.childFragmentManager ?: target.activity!!.supportFragmentManager
        )
    }

    override fun onTimeout() {
        // The verified-login result opens verify-email, whose request code 0 later feeds
        // onPackageResult on RESULT_OK.
        helper.requestVerifiedLogin { helper.openVerifyEmail() }
    }

    override fun isPackageAllowed(packageName: String): Boolean {
        val context = target.context
        // An empty name is rejected without asking PackageManager.
        if (packageName.isEmpty()) return false

        return try {
            // Android 13 and later use the flags-object overload, older versions the int overload;
            // both throw NameNotFoundException for a package that is not installed, which maps to
            // false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                @Suppress("deprecation")
                context.packageManager.getPackageInfo(packageName, 0)
            }
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun onLoading() {
        // Show and hide share one lazily created controller, so whichever runs first creates it.
        loadingHelper.value.show()
    }

    override fun unLoading() {
        loadingHelper.value.hide()
    }
}

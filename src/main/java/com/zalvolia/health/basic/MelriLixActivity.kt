/*
 * Base activity that connects a health data client and reports it, or null, to a caller.
 * connectMelriLix wires its connect step to a getLatestHealthDataUploadTime request; connect
 * builds a HealthDataSource from the stored type setting and checks its permissions, while a
 * coroutine reports null if the check never marks success. ensureAuthorized shows
 * AuthManagerFragment or the login option screen when authorization is missing. Results from other
 * screens return through onActivityResult, which resumes the waiting step through callbacks stored
 * in fields.
 */
package com.zalvolia.health.basic

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import annotations.ClassBinding
import apiclient.ApiClientFactory
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.melriLix.ui.switchDataSource.SwitchDataSourceActivity
import com.zalvolia.health.app.heath.authorization.AuthManagerFragment
import com.huawei.hmf.tasks.Task
import com.huawei.hms.support.feature.result.AbstractAuthResult
import com.huawei.hms.support.hwid.HuaweiIdAuthAPIManager
import app.common.api.ApiCallbackBuilder
import app.common.api.IntentProxyFactory
import app.common.api.LoadingController
import app.fitness2.MelriLixGoogleFitImpl
import app.health.data.HealthDataSource
import app.melrilix.MelriLixSettings
import app.melrilix.MelriLixTypeQuery
import app.health.sync.HuaweiHealthDataSource
import huawei.HuaweiHealthListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import result.ApiResultMapper
import kotlinx.coroutines.Job
import app.bridge.Y
import id.AppApiService
import app.listeners.SessionManager

open class MelriLixActivity : BaseActivity() {

    @JvmField
    var healthClient: HealthDataSource? = null
    private val loginOptionLazy =
        lazy { IntentProxyFactory.createForActivity(this, LoginOptionLauncher::class.java) }
    private val dataSourceLazy: Lazy<AppApiService> = Y.a(919).let { name ->
        ApiClientFactory.create(name, "name", name, AppApiService::class.java, null, 4)
    }
    /**
     * Action waiting for AuthManagerFragment to report a grant; a later ensureAuthorized call
     * replaces it, and onDestroy clears it.
     */
    private var pendingAuthCallback: (() -> Unit)? = null
    /**
     * Callback waiting for the SwitchDataSourceActivity result under request code 99;
     * onActivityResult invokes it once and clears it.
     */
    private var pendingResultCallback: ((HealthDataSource?) -> Unit)? = null
    val resultHandler by lazy { LoadingController(this, this) }
    val clientFactory by lazy {
        MelriLixSettings(this)
    }

    fun connectMelriLix(
        needSync: Boolean,
        callback: (client: HealthDataSource?) -> Unit
    ) {
        // Before building a new client, the previous one gets requestPermissions with an empty
        // callback, as in onDestroy. With no new client, a caller needing sync while authorized
        // detours through SwitchDataSourceActivity; otherwise null is reported at once.
        val connect: () -> Unit = {
            val connectedRef = Ref.BooleanRef()
            healthClient?.requestPermissions { }
            healthClient = createClient(HealthDataSource.ContextProvider(this))
            if (healthClient == null) {
                if (needSync && AuthManagerFragment.isAuthorized(this)) {
                    pendingResultCallback = callback
                    startActivityForResult(Intent(this, SwitchDataSourceActivity::class.java), 99)
                } else {
                    callback(null)
                }
            } else {
                resultHandler.show()
                // When the scope has a Job, connectJob is its child, so cancelling the activity
                // scope also ends the waiting coroutine below and runs its finally block.
                val connectJob = Job(scope.coroutineContext[Job])
                healthClient?.checkPermissions(PermissionResultHandler(callback, this, connectedRef, connectJob))
                CoroutineScope(connectJob).launch {
                    // Reports a failed connection when the job ends before the permission check succeeded
                    try {
                        awaitCancellation()
                    } finally {
                        if (!connectedRef.element) {
                            callback(null)
                        }
                    }
                }
            }
        }
        // connect never runs directly: it is the success handler of the
        // getLatestHealthDataUploadTime request, bound to this activity's lifecycle, or the action
        // run after authorization.
        ApiCallbackBuilder { ApiResultMapper.bindLifecycle(dataSourceLazy.value.getLatestHealthDataUploadTime(), this@MelriLixActivity) }
            .run {
                setOnSuccess {
                    connect()
                }
                // Error 100711 starts the authorization flow
                retryPredicate = { retryCode ->
                    if (retryCode == 100711) {
                        // After authorization connect starts over and builds a fresh client; the
                        // predicate yields true only for 100711.
                        ensureAuthorized { connect() }
                    }
                    retryCode == 100711
                }
            }
    }

    /**
     * A null result here sends connectMelriLix either to SwitchDataSourceActivity or to an
     * immediate null callback.
     */
    fun createClient(contextProvider: HealthDataSource.ContextProvider): HealthDataSource? {
        // A missing or non-numeric MelriLixTypeQuery preference throws at the Number cast.
        return this.clientFactory.createHandler(
            contextProvider,
            (this@MelriLixActivity.clientFactory.store.read(MelriLixTypeQuery) as Number).toInt()
        )
    }

    open fun getHealthClient(): HealthDataSource? {
        return healthClient
    }

    /**
     * Runs action at once when already authorized. Otherwise it stores the action, then shows
     * AuthManagerFragment when a session token exists, or opens the login option screen when the
     * token is empty; the stored action runs only if a later AuthManagerFragment reports a grant.
     */
    fun ensureAuthorized(action: () -> Unit) {
        if (!AuthManagerFragment.isAuthorized(this)) {
            pendingAuthCallback = action
            if (!TextUtils.isEmpty(SessionManager.instance.token)) {
                val supportFragmentManager: FragmentManager = this.supportFragmentManager
                val fragment = AuthManagerFragment()
                // The callback reads the field at grant time, so it runs whichever action was
                // stored last; a denial runs nothing.
                fragment.callback = { granted ->
                    if (granted) {
                        pendingAuthCallback?.invoke()
                    }
                }
                supportFragmentManager.beginTransaction().add(fragment, "heath_data_auth").commit()
                fragment.clearAuthState()
                return
            }
            loginOptionLazy.value.launchLoginOption()
        } else {
            action()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The data-source result always rebuilds the client, whatever resultCode is, and hands it
        // to the pending callback once.
        if (requestCode == 99) {
            pendingResultCallback?.invoke(createClient(HealthDataSource.ContextProvider(this)))
            pendingResultCallback = null
        } else {
            // Every other request code hides the loading shown by connectMelriLix.
            resultHandler.hide()
            // For a HuaweiHealthDataSource, codes 666 and 1003 are handled regardless of
            // resultCode; a null client matches neither type and is ignored.
            getHealthClient().let {
                if (it is HuaweiHealthDataSource) {
                    val handlerResult: Task<Boolean>
                    when (requestCode) {
                        666 -> {
                            val result: AbstractAuthResult =
                                HuaweiIdAuthAPIManager.HuaweiIdAuthAPIService.parseHuaweiIdFromIntent(data)
                            it.authCallback?.let { authCallback ->
                                authCallback(result.isSuccess)
                                it.authCallback = null
                            }
                        }
                        1003 -> {
                            handlerResult = it.settingController.healthAppAuthorization
                            // Both listeners wrap the same client and differ only in their second
                            // argument: 0 on success, 1 on failure.
                            handlerResult
                                .addOnSuccessListener(HuaweiHealthListener(it, 0))
                                .addOnFailureListener(HuaweiHealthListener(it, 1))
                        }
                    }
                } else if (it is MelriLixGoogleFitImpl && resultCode == RESULT_OK && requestCode == 100) {
                    // Only RESULT_OK on request 100 reaches here; the account for the client's fit
                    // options goes to the one-shot callback.
                    it.callback?.invoke(
                        com.google.android.gms.auth.api.signin.GoogleSignIn.getAccountForExtension(
                            it.holder.context,
                            it.fitOptions
                        )
                    )
                    it.callback = null
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        healthClient?.requestPermissions { }
        pendingAuthCallback = null
    }

    interface LoginOptionLauncher {

        @ClassBinding(clazz = LoginOptionViaActivity::class)
        fun launchLoginOption()
    }

    companion object {

        const val DEFAULT_REQUEST_CODE = 0
    }
}

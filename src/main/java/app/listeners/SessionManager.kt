/*
 * Holds the session state, such as customer, user and token values, and persists parts of it.
 * Login and token refresh both split a token longer than 16 characters. SaveTokenAction writes the
 * head, and KeyBox saves the 16-character tail, and the save's result callback decides what
 * follows. refreshToken then replaces the in-memory token, while login hands the outcome to
 * LogoutCallback. Other code reaches the current object through the companion's instance, which
 * must be assigned before use.
 */
package app.listeners

import android.app.Application
import app.bridge.NativeUtils
import app.common.api.KeyBox
import app.home.presenter.HomePresenter
import app.ui.dialog.DialogManager
import app.ui2.BooleanCallbackAction
import app.ui2.EditablePreferences
import app.ui2.LogoutCallback
import app.ui2.SaveTokenAction
import app.ui2.UidPersister
import com.zalvolia.health.tealium.TrackManager
import com.hangseng.gbawellness.R
import app.exception.InvalidViewTypeException
import java.util.concurrent.atomic.AtomicReference

class SessionManager(val application: Application) {
    /**
     * Created on first access with CacheFactory as the lazy initializer; preferences returns this
     * same object.
     */
    private val deviceId: EditablePreferences by lazy(CacheFactory)
    val preferences get() = deviceId

    /**
     * customerId, userId and token all start from the same NativeUtils.getText(4421) text.
     */
    var customerId = NativeUtils.getText(4421)
    var userId = NativeUtils.getText(4421)
    var region = "-1"
    var environmentName = ""

    var tokenRefreshed = false
    var consentGiven = false
    var token = NativeUtils.getText(4421)
    /** The first-launch flag that OnBoardingActivity clears, as the splash reads it. */
    val firstLaunch: Boolean get() = app.ui2.PreferenceHolder(application).read(FirstLaunchReader)
    var mobile: String = ""

    val sessionCounter = AtomicReference<String>("00")
    /**
     * Read once at construction from the "event-back-door" preferences, with false passed as the
     * default; DebuggableSetter writes the current value back under "debuggable".
     */
    var debuggable: Boolean = EditablePreferences(application, "event-back-door").read {
        PrefsReader.readBoolean(
            it,
            NativeUtils.getText(4373),
            "debuggable",
            false
        )
    }

    /**
     * Resolves a string resource of the application on first access and keeps it for later reads.
     */
    val appId: String by lazy {
        val environment = NativeUtils.getText(4414)
        val isProduction = environment == environment
        val resId = if (isProduction) {
            R.string.proEnvironmentAppId
        } else {
            if (isProduction) {
                throw InvalidViewTypeException(2)
            }
            R.string.uatEnvironmentAppId
        }
        application.getString(resId)
    }

    fun refreshToken(token: String) {
        val application = application.applicationContext
        val tokenCheckCallback: (Boolean) -> Unit = object : (Boolean) -> Unit {
            override fun invoke(p1: Boolean) {
                if (p1) {
                    // Only a successful save replaces the in-memory token; on failure the old
                    // token stays.
                    this@SessionManager.token = token
                }
            }
        }
        val keyBox = KeyBox(application)
        // When the new token has 16 characters or fewer, nothing is stored and the token is
        // not replaced.
        if (token.length <= 16) {
            tokenCheckCallback(false)
        } else {
            // All but the last 16 characters go to keyBox.prefs, the last 16 to the KeyBox
            // entry; a 40-character token splits into 24 + 16.
            val left = token.substring(0, token.length - 16)
            val right = token.substring(token.length - 16)
            val tokenSaveAction = SaveTokenAction(left)
            tokenSaveAction(keyBox.prefs)
            // BooleanCallbackAction wraps tokenCheckCallback as the completion of this save.
            keyBox.save(
                NativeUtils.a(0x1787),  // the key TokenFetchCallback reads it back under
                right,
                BooleanCallbackAction(tokenCheckCallback)
            )
        }
    }

    /**
     * Sets the field, then the "customer-id" preference that CustomerIdReader reads, then the
     * tracking cache, in that order.
     */
    fun updateCustomerId(newId: String) {
        customerId = newId
        val deviceId = deviceId
        deviceId.edit2{prefs ->
            prefs.putString("customer-id", customerId)
        }
        deviceId.apply()
        TrackManager.cache("customer_id", customerId)
    }


    /**
     * Unlike refreshToken, this never sets token itself. LogoutCallback gets the raw token, the
     * UidPersister and the context, and acts on the save result, including the false result for
     * tokens of 16 characters or fewer. The "logout" dialog check does not depend on that result.
     */
    fun login(token: String, uid: String, tracking: Boolean = true, onComplete: (() -> Unit)? = null) {
        val context = application
        val uidPersister = UidPersister(context, uid, tracking, onComplete)
        val tokenCheckCallback: (Boolean) -> Unit = LogoutCallback(token, uidPersister, context)
        val keyBox = KeyBox(context)
        if (token.length > 16) {
            val left = token.substring(0, token.length - 16)
            val right = token.substring(token.length - 16)
            val tokenSaveAction = SaveTokenAction(left)
            tokenSaveAction(keyBox.prefs)
            keyBox.save(
                NativeUtils.a(0x1787),  // the key TokenFetchCallback reads it back under
                right,
                BooleanCallbackAction(tokenCheckCallback)
            )
        } else {
            tokenCheckCallback(false)
        }
        if (!HomePresenter.isActive) {
            DialogManager.show("logout")
        }
    }

    companion object {
        /**
         * Must be assigned before DebuggableSetter, TokenSaver or any other reader touches it, or
         * the access throws.
         */
        lateinit var instance: SessionManager
    }

}

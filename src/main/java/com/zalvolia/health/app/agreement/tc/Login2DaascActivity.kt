/*
 * Shows the DAASC login screen and handles links returning from single sign-on. handelIntent runs
 * from onCreate and again from onNewIntent. It repairs and decodes the link, stores the
 * Base64-decoded authCode as HomePresenter.userName with pendingLevel 1, and copies an errorCode
 * extra into HomePresenter.token. A pending user name opens LoginFullScreenLoadingActivity, while
 * a non-empty token is turned through MauthErrorCode into a localized dialog and an English
 * tracking record, then cleared. onResume shows a dialog once for a HomePresenter.cachedProfile
 * error, and message 19 closes the screen.
 */
package com.zalvolia.health.app.agreement.tc

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.common.api.getErrorCodeString
import app.common.api.getErrorMessage
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import com.zalvolia.health.tealium.TrackManager
import com.hangseng.gbawellness.R
import app.dispatch.ActionRunnable
import click.onClick
import login.BackLongClickListener
import login.LoginClickListener
import app.home.presenter.HomePresenter
import app.ui2.LocaleManager
import app.ui2.TermsDialogFactory
import java.util.Locale

/**
 * Login to DAASC
 *
 */
class Login2DaascActivity : BaseActivity() {

    companion object {
        const val CODE_NONE = 0
    }

    @SuppressLint("StringFormatInvalid")
    fun handelIntent(intent: Intent?) {

        val uri = intent?.data
            ?.let {
                val uriStr = it.toString()
                    .replace("??","?")
                val main=uriStr.substringBefore("?")
                val args = uriStr.substringAfter("?")
                Uri.parse("$main?${Uri.decode(args)}")
            }

        if("sso"==uri?.getQueryParameter("goTo")){
            // A missing authCode becomes "", which decodes to an empty user name, so the check
            // below does not open the loading screen.
            val authCode=uri.getQueryParameter("authCode")?:""
            try{
                // For example "YWJj" decodes to the UTF-8 name "abc". Malformed Base64 throws
                // before pendingLevel is set, so the catch keeps the previous userName and
                // pendingLevel and posts ActionRunnable to the UI thread.
                HomePresenter.userName= String(Base64.decode(authCode,Base64.DEFAULT), Charsets.UTF_8)
                HomePresenter.pendingLevel=1
            }catch(e:Exception){
                if (!TextUtils.isEmpty("authCode issue")) {
                    com.appdynamics.eumagent.runtime.a_2.d("LOGON-SSO","authCode issue")
                }
                runOnUiThread(ActionRunnable(this, "authCode issue"))

            }
            // The error code comes from the intent extras, not the link, and is stored even when
            // the authCode decoded; a missing extra stores "", which skips the error dialog below.
            val token= intent?.extras?.getString("errorCode")?:""
            HomePresenter.token=token
        }


        // Resetting pendingLevel to 0 first means one decode launches the loading screen once,
        // even if handelIntent runs again through onNewIntent.
        if (!TextUtils.isEmpty(HomePresenter.userName) && HomePresenter.pendingLevel == 1) {
            HomePresenter.pendingLevel = 0
            startActivity(Intent(this, LoginFullScreenLoadingActivity::class.java))
        }

        // Each known ERR-MO code picks its own string and MauthErrorCode messageId; anything else
        // uses mauth_error_general with the raw token. For "ERR-MO-003" the dialog shows the
        // mauth_error_003 text plus "(111022)" and errorCode is "111022"; for an unknown "ERR-X"
        // errorCode is "ERR-X".
        if (!TextUtils.isEmpty(HomePresenter.token)) {
            val detailMsg:String
            val errorCode:String
            val englishLog:String

            if ("ERR-MO-000" == HomePresenter.token) {
                detailMsg = getString(R.string.mauth_error_000) + "(" + MauthErrorCode.ERR_MO_000.messageId + ")"
                errorCode = MauthErrorCode.ERR_MO_000.messageId
                // englishLog reads the same string through a context built with an English locale,
                // so tracking and logging get English text whatever language the dialog uses.
                englishLog =  resources.configuration.let {
                    it.setLocale(Locale("en"))
                    createConfigurationContext(it).resources.getString(R.string.mauth_error_000) + "(" + MauthErrorCode.ERR_MO_000.messageId + ")"
                }
            } else if ("ERR-MO-001" == HomePresenter.token) {
                detailMsg = getString(R.string.mauth_error_001) + "(" + MauthErrorCode.ERR_MO_001.messageId + ")"
                errorCode = MauthErrorCode.ERR_MO_001.messageId
                englishLog =  resources.configuration.let {
                    it.setLocale(Locale("en"))
                    createConfigurationContext(it).resources.getString(R.string.mauth_error_001) + "(" + MauthErrorCode.ERR_MO_001.messageId + ")"
                }
            } else if ("ERR-MO-002" == HomePresenter.token) {
                detailMsg = getString(R.string.mauth_error_002) + "(" + MauthErrorCode.ERR_MO_002.messageId + ")"
                errorCode = MauthErrorCode.ERR_MO_002.messageId
                englishLog =  resources.configuration.let {
                    it.setLocale(Locale("en"))
                    createConfigurationContext(it).resources.getString(R.string.mauth_error_002) + "(" + MauthErrorCode.ERR_MO_002.messageId + ")"
                }
            } else if ("ERR-MO-003" == HomePresenter.token) {
                detailMsg = getString(R.string.mauth_error_003) + "(" + MauthErrorCode.ERR_MO_003.messageId + ")"
                errorCode = MauthErrorCode.ERR_MO_003.messageId
                englishLog =  resources.configuration.let {
                    it.setLocale(Locale("en"))
                    createConfigurationContext(it).resources.getString(R.string.mauth_error_003) + "(" + MauthErrorCode.ERR_MO_003.messageId + ")"
                }
            } else if ("ERR-MO-004" == HomePresenter.token) {
                detailMsg = getString(R.string.mauth_error_004) + "(" + MauthErrorCode.ERR_MO_004.messageId + ")"
                errorCode = MauthErrorCode.ERR_MO_004.messageId
                englishLog =  resources.configuration.let {
                    it.setLocale(Locale("en"))
                    createConfigurationContext(it).resources.getString(R.string.mauth_error_004) + "(" + MauthErrorCode.ERR_MO_004.messageId + ")"
                }
            } else if ("ERR-MO-005" == HomePresenter.token) {
                detailMsg = getString(R.string.mauth_error_005) + "(" + MauthErrorCode.ERR_MO_005.messageId + ")"
                errorCode = MauthErrorCode.ERR_MO_005.messageId
                englishLog = resources.configuration.let {
                    it.setLocale(Locale("en"))
                    createConfigurationContext(it).resources.getString(R.string.mauth_error_005) + "(" + MauthErrorCode.ERR_MO_005.messageId + ")"
                }
            } else if ("ERR-MO-006" == HomePresenter.token) {
                detailMsg = getString(R.string.mauth_error_006) + "(" + MauthErrorCode.ERR_MO_006.messageId + ")"
                errorCode = MauthErrorCode.ERR_MO_006.messageId
                englishLog =  resources.configuration.let {
                    it.setLocale(Locale("en"))
                    createConfigurationContext(it).resources.getString(R.string.mauth_error_006) + "(" + MauthErrorCode.ERR_MO_006.messageId + ")"
                }
            } else if ("ERR-MO-007" == HomePresenter.token) {
                detailMsg = getString(R.string.mauth_error_007) + "(" + MauthErrorCode.ERR_MO_007.messageId + ")"
                errorCode = MauthErrorCode.ERR_MO_007.messageId
                englishLog =  resources.configuration.let {
                    it.setLocale(Locale("en"))
                    createConfigurationContext(it).resources.getString(R.string.mauth_error_007) + "(" + MauthErrorCode.ERR_MO_007.messageId + ")"
                }
            } else if ("ERR-MO-008" == HomePresenter.token) {
                detailMsg =
                    getString(R.string.mauth_error_008) + "(" + MauthErrorCode.ERR_MO_008.messageId + ")"
                errorCode = MauthErrorCode.ERR_MO_008.messageId
                englishLog = resources.configuration.let {
                    it.setLocale(Locale("en"))
                    createConfigurationContext(it).resources.getString(R.string.mauth_error_008) + "(" + MauthErrorCode.ERR_MO_008.messageId + ")"
                }
            } else {
                detailMsg =
                    getString(R.string.mauth_error_general) + "(" + HomePresenter.token + ")"
                englishLog = resources.configuration.let {
                    it.setLocale(Locale("en"))
                    createConfigurationContext(it).resources.getString(R.string.mauth_error_general) + "(" + HomePresenter.token + ")"
                }
                errorCode = HomePresenter.token

            }

            // Both keys are cleared and re-cached with this failure's values before trackByName
            // fires "sso_fail", so the event is raised while they hold the current code and
            // English message.
            TrackManager.clear("error_code")

            TrackManager.clear("error_detail")
            TrackManager.cache("error_code",errorCode)
            TrackManager.cache("error_detail",englishLog)
            TrackManager.getInstance().trackByName("sso_fail")

            if (!TextUtils.isEmpty(englishLog)) {
                com.appdynamics.eumagent.runtime.a_2.d("LOGON-SSO",englishLog)
            }

            // DismissDialogAction leaves error_code and error_detail cached when this dialog
            // closes, unlike the onResume dialog.
            TermsDialogFactory.buildDisclaimerDialog(
                this,
                false,
                null,
                getString(R.string.before_daasc_login_error_title),
                detailMsg,
                getString(R.string.before_daasc_login_error_btn),
                DismissDialogAction,
                false
            )
                .show(supportFragmentManager)
            // Emptying the token stops the same error from being shown again when handelIntent
            // next runs.
            HomePresenter.token = ""
        }
    }

    /**
     * Maps each ERR-MO code to the numeric messageId shown in parentheses and sent as error_code.
     */
    enum class MauthErrorCode(val code:String,val messageId:String) {

        ERR_MO_000("ERR-MO-000","111019"),
        ERR_MO_001("ERR-MO-001","111020"),
        ERR_MO_002("ERR-MO-002","111021"),
        ERR_MO_003("ERR-MO-003","111022"),
        ERR_MO_004("ERR-MO-004","111023"),
        ERR_MO_005("ERR-MO-005","111024"),
        ERR_MO_006("ERR-MO-006","111025"),
        ERR_MO_007("ERR-MO-007","111026"),
        ERR_MO_008("ERR-MO-008","111027");
    }

    /**
     * Back opens LoginOptionViaActivity and finishes this screen instead of returning to the
     * screen below.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, LoginOptionViaActivity::class.java))
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The cached error is shown once and the field is then nulled. errorCode falls back to ""
        // if getErrorCodeString returns null or throws.
        if (null != HomePresenter.cachedProfile) {
            var detailMsg = HomePresenter.cachedProfile?.getErrorMessage() ?: ""
            val errorCode = try {
                HomePresenter.cachedProfile!!.getErrorCodeString() ?: ""
            } catch (e: Exception) {
                ""
            }

            // When LocaleManager.isEnglish() is true, the logged text is message plus code;
            // otherwise only "(code)" is logged, e.g. "(111022)".
            if (LocaleManager.isEnglish()){
                if(!TextUtils.isEmpty(detailMsg+"("+errorCode+")")){
                    com.appdynamics.eumagent.runtime.a_2.d("LOGON-SSO",detailMsg+"("+errorCode+")")
                }

            } else {
                if(!TextUtils.isEmpty("("+errorCode+")")){
                    com.appdynamics.eumagent.runtime.a_2.d("LOGON-SSO","("+errorCode+")")
                }
            }

            TermsDialogFactory.buildDisclaimerDialog(
                this,
                false,
                null,
                getString(R.string.before_daasc_login_error_title),
                detailMsg,
                getString(R.string.before_daasc_login_error_btn),
                DismissAndClearTrackAction,
                false
            ).show(supportFragmentManager)
            HomePresenter.cachedProfile = null
        }

    }


    /**
     * Button action for the SSO error dialog; it only dismisses the dialog.
     */
    object DismissDialogAction: (PromptDialogFragment) -> Unit {
        override fun invoke(p1: PromptDialogFragment) {
            p1.dismiss()
        }
    }


    /**
     * Button action for the cachedProfile dialog; it dismisses the dialog, then removes both
     * tracking keys that the sso_fail path caches.
     */
    object DismissAndClearTrackAction: (PromptDialogFragment) -> Unit {
        override fun invoke(p1: PromptDialogFragment) {
            p1.dismiss()
            TrackManager.clear("error_code")

            TrackManager.clear("error_detail")
        }
    }


    override fun onCreate(savedInstanceBundle: Bundle?) {
        super.onCreate(savedInstanceBundle)

        setContentView(R.layout.activity_login_2_daasc)

        findViewById<ImageView>(com.zalvolia.health.R.id.iv_back).onClick(LoginClickListener(this, 0))
        // the build is fixed to "PRO", so the long-press listener is never registered
        if ("PRO" != "PRO") {
            findViewById<ImageView>(com.zalvolia.health.R.id.iv_back).setOnLongClickListener(BackLongClickListener(this))
        }

        findViewById<TextView>(com.zalvolia.health.R.id.tv_login).onClick(LoginClickListener(this, 1))
        // The launching intent goes through the same handling as later ones, so an SSO link that
        // starts this activity is processed at once.
        handelIntent(intent)

        // 19 is posted through MainApplication once the login has completed
        registerMessageHandler { _, msg ->
            when (msg.what) {
                // Other message codes are ignored.
                19 -> {
                    finish()
                }
            }
            return@registerMessageHandler
        }


    }

    override fun onFragmentAttached(f: Fragment) {}

    override fun onFragmentDetached(f: Fragment) {}

    /**
     * The new intent is handed straight to handelIntent, so a later SSO result reaches the
     * existing screen.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handelIntent(intent)
    }

}

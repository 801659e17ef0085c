/*
 * Shows a full-screen loading view after SSO while the user name in HomePresenter is exchanged
 * through a token request. onCreate sets HomePresenter.termsShown, wraps TokenRequest in an
 * ApiCallbackBuilder with SuccessHandler and FailureHandler bound to this activity, and finishes
 * on message 19. navigateToMain opens MainActivity, finishes this screen and posts message 19
 * through MainApplication.
 */
package com.zalvolia.health.app.agreement.tc

import android.content.Intent
import android.os.Bundle
import android.os.Message
import androidx.fragment.app.Fragment
import app.common.api.ApiCallbackBuilder
import com.zalvolia.health.app.MainApplication
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R
import id.AppApiService
import login.FailureHandler
import login.SuccessHandler
import login.TokenRequest
import app.home.presenter.HomePresenter

/**
 * Full-screen Loading after login
 *
 */
class LoginFullScreenLoadingActivity : BaseActivity() {

    //region DATA

    internal val idAuthService: AppApiService by org.koin.java.KoinJavaComponent.inject(AppApiService::class.java)

    //endregion

    companion object {
        const val CODE_NONE = 0


        @JvmStatic
        fun navigateToMain(activity: LoginFullScreenLoadingActivity) {

            // MainActivity is started before this screen finishes, so the task is not left without
            // a screen in between.
            activity.startActivity(Intent(activity, MainActivity::class.java))

            activity.finish()

            // If the application context is not a MainApplication, the as? cast yields null and no
            // message is posted.
            activity.applicationContext.let {

                // 19 tells the remaining login screens to close
                (it as? MainApplication)?.postMessage(Message.obtain().also { msg ->
                    msg.what = 19
                })
            }
        }



    }

//region LIFE CYCLE

    override fun onCreate(savedInstanceBundle: Bundle?) {
        super.onCreate(savedInstanceBundle)

        setContentView(R.layout.activity_login_full_loading)
        val userName = HomePresenter.userName
        // termsShown is set before the request, so from now on back in LoginOptionViaActivity
        // opens MainActivity.
        HomePresenter.termsShown=true
        val callback = ApiCallbackBuilder(
            sourceProvider = TokenRequest(userName, this))

        callback.setOnSuccess(SuccessHandler(
            this
        ))

        callback.setOnFail(FailureHandler(
            this
        ))

        registerMessageHandler { _, msg ->
            when (msg.what) {
                19 -> {
                    finish()
                }
            }
            return@registerMessageHandler
        }
    }

    override fun onFragmentAttached(f: Fragment) {}

    override fun onFragmentDetached(f: Fragment) {}
//endregion

}

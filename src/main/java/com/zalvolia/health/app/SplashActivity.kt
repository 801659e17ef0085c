package com.zalvolia.health.app

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.common.api.IntentProxyFactory
import app.login.LoginModel
import app.login2.Navigator
import app.ui2.EditablePreferences
import com.hangseng.gbawellness.R
import com.zalvolia.health.basic.BaseActivity

/**
 * The launcher: after a short pause opens onboarding on the first launch, else the main screen
 * (SplashHandlerCallback). FloodlightLauncher adds its report to webViewContainer and writes
 * preferences.
 */
class SplashActivity : BaseActivity() {
    val preferences by lazy { EditablePreferences(this) }
    val loginModel by lazy { LoginModel(IntentProxyFactory.createForActivity(this, Navigator::class.java)) }
    private val handler by lazy { Handler(Looper.getMainLooper(), SplashHandlerCallback(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        handler.sendEmptyMessageDelayed(0, SPLASH_DELAY)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        const val SPLASH_DELAY = 1000L
    }
}

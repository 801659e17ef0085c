package com.zalvolia.health.app.agreement.tc

import android.os.Looper
import android.widget.TextView
import com.zalvolia.health.app.SplashActivity
import com.zalvolia.health.app.boarding.OnBoardingActivity
import com.zalvolia.health.app.login.registerPwd.RegisterAndPwdFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginOptionTest {
    @org.junit.After
    fun resetProcess() = start.resetProcess()

    @Test
    fun loginOptionsOpenLoginAndRegister() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val onBoarding = Robolectric.buildActivity(OnBoardingActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        onBoarding.findViewById<TextView>(com.zalvolia.health.R.id.tv_login).performClick()
        val options = shadowOf(onBoarding).nextStartedActivity
        assertEquals(LoginOptionViaActivity::class.java.name, options.component!!.className)

        val option = Robolectric.buildActivity(LoginOptionViaActivity::class.java, options).setup().get()
        option.findViewById<TextView>(com.zalvolia.health.R.id.tv_login).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(option).nextStartedActivity.component!!.className)
        option.findViewById<TextView>(com.zalvolia.health.R.id.tv_register).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(option.supportFragmentManager.fragments.any { it is RegisterAndPwdFragment })
    }
}

/*
 * Runs the launch path from SplashActivity. After two seconds of main-looper time the splash
 * starts its next screen: onboarding on a first launch, and MainActivity once the first_launch
 * preference is false. The first test taps onboarding's tv_act and expects MainActivity. The
 * second expects a visible HomeFragment after Main is set up and the looper is idle.
 */
package com.zalvolia.health.app

import start.tap
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.ui2.EditablePreferences
import com.zalvolia.health.app.boarding.OnBoardingActivity
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.app.home.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @org.junit.After
    fun resetProcess() = start.resetProcess()

    private fun startSplash(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // idleFor advances the looper clock, so work the splash posts with a delay of up to two
        // seconds runs before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstLaunchShowsOnboardingAndStartOpensMain() {
        val next = startSplash()
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)
        val onBoarding = Robolectric.buildActivity(OnBoardingActivity::class.java, next).setup().get()
        onBoarding.findViewById<TextView>(com.zalvolia.health.R.id.tv_act).tap()
        assertEquals(MainActivity::class.java.name, shadowOf(onBoarding).nextStartedActivity.component!!.className)
    }

    @Test
    fun laterLaunchLandsOnHome() {
        // what onboarding leaves behind
        EditablePreferences(ApplicationProvider.getApplicationContext()).edit { putBoolean("first_launch", false) }.commit()
        val next = startSplash()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Main is built from the splash's own intent, so any extras the splash set reach it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.fragments.any { it is HomeFragment && it.isVisible })
    }
}

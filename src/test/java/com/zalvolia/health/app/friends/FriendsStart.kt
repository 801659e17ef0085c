package com.zalvolia.health.app.friends

import start.tap
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.listeners.SessionManager
import com.zalvolia.health.R
import com.zalvolia.health.app.agreement.tc.LoginActivity
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.app.home.home.HomeFragment
import com.zalvolia.health.app.home.home.dialog.HomePushDialogFragment
import com.zalvolia.health.basic.views.BottomTabs
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor
import java.util.concurrent.TimeUnit

/** From the start to MainActivity, signed in from the Me tab with what is typed into the log-in sheet; ends on the Me tab. */
fun signInFromMeTab(backend: BackendStandIn, mobile: String, password: String): MainActivity {
    val main = start.startMain(backend)
    waitFor { SessionManager.instance.token.isEmpty() }
    repeat(10) { Thread.sleep(200); shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS) }
    main.supportFragmentManager.fragments.first { it is HomeFragment }.childFragmentManager.fragments
        .filterIsInstance<HomePushDialogFragment>().forEach { it.requireView().findViewById<View>(com.hangseng.gbawellness.R.id.iv_close).tap() }
    shadowOf(Looper.getMainLooper()).idle()
    signInOnMeTab(main, mobile, password)
    return main
}

/** Signed out on MainActivity: the Me tab asks for a log-in, which takes what is typed into the sheet; ends on the Me tab. */
fun signInOnMeTab(main: MainActivity, mobile: String, password: String) {
    val meTab = main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(4)
    meTab.tap()
    val option = Robolectric.buildActivity(LoginOptionViaActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    option.findViewById<TextView>(R.id.tv_login).tap()
    val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(option).nextStartedActivity).setup().get()
    waitFor { login.supportFragmentManager.findFragmentByTag("login")?.view != null }
    val sheet = login.supportFragmentManager.findFragmentByTag("login")!!.requireView()
    sheet.findViewById<EditText>(R.id.edt_mobile).setText(mobile)
    sheet.findViewById<EditText>(R.id.edt_pwd).setText(password)
    sheet.findViewById<TextView>(R.id.tv_login).tap()
    waitFor { option.isFinishing }
    meTab.tap()
    waitFor { main.findViewById<View>(R.id.btn_MyFriends)?.isShown == true }
}

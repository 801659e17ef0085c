/*
 * Signs an account in against BackendStandIn, opens Main and switches to the Me tab, then checks
 * two entries there. About us must show the version string. Contact us, with the call permission
 * refused, must start the dialler with the hotline number. waitFor polls wherever views appear
 * only after fragments attach or the backend answers, and the backend is stopped after each test.
 */
package com.zalvolia.health.app.agreement

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.zalvolia.health.app.agreement.fragment.ContactUsFragment
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.basic.views.BottomTabs
import com.hangseng.gbawellness.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.tap
import start.waitFor

/** Job 78: About us (the version the package carries) and Contact us (the hotline) from the Me tab. */
@RunWith(RobolectricTestRunner::class)
class AboutAndContactTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    private fun meTab(): MainActivity {
        // The account is stored in backend.accounts under its mobile, and the value signIn returns
        // is what startMain is given.
        val account = BackendStandIn.Account("+852", "91234567", "Secret12.").also { backend.accounts[it.mobile] = it }
        val main = start.startMain(backend, backend.signIn(account))
        waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
        // The tab views inside BottomTabs are looked up by the view id 4.
        main.findViewById<BottomTabs>(R.id.lv_bottom_tabs).findViewById<View>(4).tap()
        waitFor { main.findViewById<View>(R.id.btn_About)?.isShown == true }
        return main
    }

    @Test
    fun aboutShowsTheVersion() {
        val main = meTab()
        main.findViewById<View>(R.id.btn_About).tap()
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("Version 6.7.0", about.findViewById<TextView>(R.id.tv_version).text.toString())
    }

    /** Without the call permission (the user refuses it) the hotline opens in the dialler. */
    @Test
    fun contactUsDialsTheHotline() {
        val main = meTab()
        main.findViewById<View>(R.id.btn_Contact).tap()
        lateinit var contact: ContactUsFragment
        // ContactUsFragment is looked for among the children of Main's fragments, so the search
        // flattens each fragment's child manager and keeps the first match.
        waitFor { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstNotNullOfOrNull { it as? ContactUsFragment }?.also { contact = it } != null }
        waitFor { contact.dialog?.findViewById<View>(R.id.tv_hotline)?.isShown == true }
        contact.dialog!!.findViewById<View>(R.id.tv_hotline).tap()
        val asked = shadowOf(main).lastRequestedPermission
        // Every requested permission is answered as denied, the case in which this test expects
        // ACTION_DIAL.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + ContactUsFragment.CONTACT_NUM, dial.data.toString())
    }
}

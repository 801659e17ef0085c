/*
 * Follows a clinic check-in for a signed-in account. It goes through the bottom tab view with id 3
 * and its layout_2 card to BelreVexActivity's scan button, then to SignInQrScanActivity, where
 * QrCamera shows a code registered as a clinic. The scanner finishes once the code is accepted,
 * and SignInQrScanSuccessActivity is built from the intent it started. The backend's
 * getSignInHospital record supplies the branches that the success page lists.
 */
package com.zalvolia.health.app.home.insurance

import start.tap
import android.Manifest
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.home.insurance.cuhkmc.belrevex.BelreVexActivity
import com.zalvolia.health.app.home.insurance.cuhkmc.belrevex.qrscan.SignInQrScanActivity
import com.zalvolia.health.app.home.insurance.cuhkmc.belrevex.qrscan.success.SignInQrScanSuccessActivity
import com.zalvolia.health.basic.QrCamera
import com.zalvolia.health.basic.views.BottomTabs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/** Job 70: the clinic tab's check-in card → the check-in page → scan the clinic's code (getSignInHospital) → checked in, with the branches nearby. */
@RunWith(RobolectricTestRunner::class)
class ClinicSignInTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun clinicCodeChecksIn() {
        val me = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        // The code is stored with type "clinic", the code the scanner is shown below.
        backend.qrCodes["CLINIC-01"] = "clinic"
        // Each entry of bankInfoEntities becomes a name line and an "Address:" line on the success
        // page, in the order given here.
        backend.published.add("getSignInHospital", JsonParser.parseString("""{"integral":20,"hospitalInfo":{"enName":"Medical Centre","tcName":"Medical Centre","cnName":"Medical Centre"},
            "bankInfoEntities":[{"bankName":"Central Branch","bankAddress":"1 Queen's Road"},{"bankName":"Harbour Branch","bankAddress":"8 Harbour Road"}]}"""))
        // The camera and its permission are set up before startMain, ahead of the scanner that is
        // built later.
        QrCamera.install()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        val main = start.startMain(backend, backend.signIn(me))
        waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(3).tap()
        waitFor { main.findViewById<View>(R.id.layout_2)?.isShown == true }
        main.findViewById<View>(R.id.layout_2).tap()
        val clinic = Robolectric.buildActivity(BelreVexActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("Scan to check in", clinic.findViewById<TextView>(R.id.btn_qrscan_sign_in).text.toString())
        clinic.findViewById<View>(R.id.btn_qrscan_sign_in).tap()
        val scanner = Robolectric.buildActivity(SignInQrScanActivity::class.java, shadowOf(clinic).nextStartedActivity).setup().get()
        // surfaceReady comes before show, so the code reaches a scanner that already has its
        // surface.
        QrCamera.surfaceReady(scanner)
        QrCamera.show(scanner, "CLINIC-01")
        waitFor { scanner.isFinishing }
        val done = Robolectric.buildActivity(SignInQrScanSuccessActivity::class.java, shadowOf(scanner).nextStartedActivity).setup().get()
        // Entries are separated by a blank line, so two entries give name, address, empty line,
        // name, address.
        assertEquals("Central Branch\nAddress: 1 Queen's Road\n\nHarbour Branch\nAddress: 8 Harbour Road",
            done.findViewById<TextView>(R.id.tv_recommend_more_address).text.toString())
    }
}

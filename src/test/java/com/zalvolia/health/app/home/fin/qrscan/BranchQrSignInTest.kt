/*
 * Walks a signed-in account from FinFit's scan icon to FinQrScanIntroActivity and into
 * QrScannerActivity, with QrCamera installed and the camera permission granted. It first shows a
 * code the backend does not know and takes the activity the scanner started for a result. It then
 * drives QrScanErrorActivity by hand and feeds that activity's result back to the scanner. Finally
 * it shows the registered branch code and checks the success page filled from bannerEntity. The
 * scanner is paused and resumed around the error page to give it the lifecycle it would have while
 * covered.
 */
package com.zalvolia.health.app.home.fin.qrscan

import start.tap
import android.Manifest
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.home.fin.qrscan.intro.FinQrScanIntroActivity
import com.zalvolia.health.app.home.fin.qrscan.success.QrScanSuccessActivity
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

/** Job 67: FinFit's scan icon → the intro (getDiscountEligibility) → the scanner: a code the branch never issued shows the error page; rescan, the branch's code signs in. */
@RunWith(RobolectricTestRunner::class)
class BranchQrSignInTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun branchCodeSignsInAfterAWrongOne() {
        val me = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        // Only BRANCH-0001 is registered, with type "bank"; SHOP-7777, used below, is absent from
        // qrCodes and leads to the error page.
        backend.qrCodes["BRANCH-0001"] = "bank"
        // bankName fills the check-in sentence, and the HTML in content is asserted as plain text,
        // without its bold tags.
        backend.published.add("bannerEntity", JsonParser.parseString("""{"bankName":"Central Branch","content":"<b>Open a deposit today</b>","thumb":"","linkUrl":""}"""))
        // The camera is set up before any screen is built, so the scanner created later finds it
        // ready.
        QrCamera.install()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        val main = start.startMain(backend, backend.signIn(me))
        waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(1).tap()
        waitFor { main.findViewById<View>(R.id.img_share)?.isShown == true }
        main.findViewById<View>(R.id.img_share).tap()
        val intro = Robolectric.buildActivity(FinQrScanIntroActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The scan button is tapped only after the intro's activities text has loaded.
        waitFor { intro.findViewById<TextView>(R.id.tv_activities).text.isNotEmpty() }
        intro.findViewById<View>(R.id.tv_scan).tap()
        // The controller is kept, not just the activity, so the scanner can be paused and resumed
        // around the error page.
        val scannerScreen = Robolectric.buildActivity(QrScannerActivity::class.java, shadowOf(intro).nextStartedActivity).setup()
        val scanner = scannerScreen.get()
        QrCamera.surfaceReady(scanner)

        QrCamera.show(scanner, "SHOP-7777")
        waitFor { shadowOf(scanner).peekNextStartedActivity() != null }
        // The result request keeps its intent, which receiveResult needs in order to route the
        // error page's answer back.
        val opened = shadowOf(scanner).nextStartedActivityForResult
        scannerScreen.pause()
        val error = Robolectric.buildActivity(QrScanErrorActivity::class.java, opened.intent).setup().get()
        assertEquals("Make sure you scan the QR code of this session.", error.findViewById<TextView>(R.id.tv_desc).text.toString())
        error.findViewById<View>(R.id.tv_btn).tap()
        // Robolectric passes no results between activities built separately, so the error page's
        // result code and intent are replayed into the scanner before it is resumed for the next
        // code.
        shadowOf(scanner).receiveResult(opened.intent, shadowOf(error).resultCode, shadowOf(error).resultIntent)
        scannerScreen.resume()

        QrCamera.show(scanner, "BRANCH-0001")
        // An accepted code finishes the scanner, and the success page is built from the intent it
        // started.
        waitFor { scanner.isFinishing }
        val success = Robolectric.buildActivity(QrScanSuccessActivity::class.java, shadowOf(scanner).nextStartedActivity).setup().get()
        assertEquals("You have checked in at Central Branch.", success.findViewById<TextView>(R.id.tv_desc).text.toString())
        assertEquals("Open a deposit today", success.findViewById<TextView>(R.id.tv_card_desc).text.toString())
    }
}

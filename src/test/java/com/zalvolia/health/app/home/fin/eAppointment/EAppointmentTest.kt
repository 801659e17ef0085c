/*
 * Follows two paths with one signed-in account. The first goes from FinFit's scan icon to
 * FinQrScanIntroActivity, through the Insurance link to EAppointmentDetailActivity and back to the
 * scan intro through the detail's QR link. The second builds ScanCodeToGetPointsActivity directly,
 * shows it a registered appointment code through QrCamera and reads the points from its result.
 * tapLink turns a link's text position into a real touch, so both links are hit through
 * LinkMovementMethod rather than a direct click.
 */
package com.zalvolia.health.app.home.fin.eAppointment

import start.tap
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.zalvolia.health.R
import com.zalvolia.health.app.home.fin.eAppointment.getPoints.ScanCodeToGetPointsActivity
import com.zalvolia.health.app.home.fin.qrscan.intro.FinQrScanIntroActivity
import com.zalvolia.health.basic.QrCamera
import com.zalvolia.health.basic.views.BottomTabs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.BackendStandIn
import start.waitFor

/**
 * Job 68: the scan intro's Insurance link opens the e-appointment (getInsuranceFund), whose QR link leads back to
 * the scan intro; ScanCodeToGetPointsActivity, which nothing opens, started by its intent, hands back the points
 * of the appointment's code (getQrScanAppointmentResult).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)  // text laid out with real font metrics, so a tap lands on the link
class EAppointmentTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /** A finger on the link text: LinkMovementMethod hands the tap to the link's span at the point the layout maps to it. */
    private fun TextView.tapLink(link: String) {
        // A hidden TextView is refused up front, with the view itself named in the error message.
        if (!isShown) throw AssertionError("$this is not shown")
        val start = text.indexOf(link)
        // The line is taken from the link's second character, the same character the horizontal
        // search below aims for.
        val line = layout.getLineForOffset(start + 1)
        // Scans x from 0 in half-pixel steps up to the view width and keeps the first point whose
        // character offset lies from the link's second character to its last; for "Insurance" at
        // index 0 that is offsets 1 through 8, which keeps the touch off the link's edges. If no
        // point qualifies, first throws NoSuchElementException.
        val x = generateSequence(0f) { it + 0.5f }.takeWhile { it < width }.first { layout.getOffsetForHorizontal(line, it) in start + 1 until start + link.length }
        // Vertical centre of the line; a line spanning 40 to 80 px gives y = 60.
        val y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Layout coordinates leave out padding, so totalPaddingLeft and totalPaddingTop shift
            // the point into view coordinates; DOWN followed by UP at the same point is what
            // LinkMovementMethod treats as a click.
            dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x + totalPaddingLeft, y + totalPaddingTop, 0))
        }
    }

    @Test
    fun appointmentShowsAndItsCodeGivesPoints() {
        val me = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        // The insurance flag and the getInsuranceFund record supply the Insurance link and the
        // detail page that the test checks.
        backend.published.add("haseInsurance", JsonPrimitive(1))
        backend.published.add("getInsuranceFund", JsonParser.parseString("""{"id":42,"title":"Insurance review","theme":"Book a policy review",
            "description":"Meet our adviser","content":"Bring your policy","button":"","redirectLink":"","image":"","flowChart":""}"""))
        // The code is registered with type "appointment", and the published 30 is the value the
        // scanner is expected to return.
        backend.qrCodes["APPT-0042"] = "appointment"
        backend.published.add("getQrScanAppointmentResult", JsonPrimitive(30))
        val main = start.startMain(backend, backend.signIn(me))
        waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(1).tap()
        waitFor { main.findViewById<View>(R.id.img_share)?.isShown == true }
        main.findViewById<View>(R.id.img_share).tap()
        val intro = Robolectric.buildActivity(FinQrScanIntroActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val items = intro.findViewById<TextView>(R.id.tv_activities)
        // Both the text and its layout are waited for, because tapLink reads layout to find the
        // touch point.
        waitFor { items.text.startsWith("Insurance") && items.layout != null }
        items.tapLink("Insurance")
        // The detail's title comes from the record's theme and its subtitle from description, as
        // the asserts below expect; the record's own title is not what tv_title shows.
        val detail = Robolectric.buildActivity(EAppointmentDetailActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
        waitFor { detail.findViewById<TextView>(R.id.tv_title).text.isNotEmpty() }
        assertEquals("Book a policy review", detail.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Meet our adviser", detail.findViewById<TextView>(R.id.tv_subtitle).text.toString())
        val scanLink = detail.findViewById<TextView>(R.id.tv_scan)
        waitFor { scanLink.layout != null }
        Thread.sleep(1000)  // NavProxy drops a second start of the scan intro within 1 s of wall-clock time as a double tap
        scanLink.tapLink("QR code")
        assertEquals(FinQrScanIntroActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)

        // QrCamera is installed and the camera permission granted before the scanner activity is
        // built.
        QrCamera.install()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        // Built from a plain explicit intent that carries no extras.
        val scanner = Robolectric.buildActivity(ScanCodeToGetPointsActivity::class.java, Intent(main, ScanCodeToGetPointsActivity::class.java)).setup().get()
        // surfaceReady comes before show, so the code reaches a scanner that already has its
        // surface.
        QrCamera.surfaceReady(scanner)
        QrCamera.show(scanner, "APPT-0042")
        waitFor { scanner.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        // The points arrive as the "result" int extra; a missing extra reads as 0 and fails
        // against 30.
        assertEquals(30, shadowOf(scanner).resultIntent.getIntExtra("result", 0))
    }
}

/*
 * Covers four clinic screens for a signed-in account. The website tile on the bottom tab view with
 * id 3 shows terms and then opens CUHKMCWebSiteActivity. The check-in page's first online booking
 * opens OnlineReservationActivity, which shows its own terms before loading. TeleServiceActivity
 * and TermsAndConditionsActivity are built straight from explicit intents. Both web screens are
 * checked by the URL last loaded into their WebViewComponent, and both are expected to load the
 * same resource string.
 */
package com.zalvolia.health.app.home.insurance.cuhkmc

import start.tap
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalvolia.health.R
import com.zalvolia.health.app.home.insurance.cuhkmc.belrevex.BelreVexActivity
import com.zalvolia.health.app.home.insurance.cuhkmc.onlinereservation.OnlineReservationActivity
import com.zalvolia.health.app.home.insurance.cuhkmc.onlinereservation.WebViewComponent
import com.zalvolia.health.app.home.insurance.cuhkmc.onlinereservation.terms.TermsAndConditionsActivity
import com.zalvolia.health.app.home.insurance.cuhkmc.teleservice.TeleServiceActivity
import com.zalvolia.health.app.home.insurance.cuhkmc.web.CUHKMCWebSiteActivity
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import com.zalvolia.health.basic.views.BottomTabs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/**
 * Job 71: the clinic tab's website tile (terms, then the partner's site), the check-in page's online booking
 * (terms, then the booking site); the tele-service and terms pages, which nothing opens, started by their intents.
 */
@RunWith(RobolectricTestRunner::class)
class ClinicServicesTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /**
     * Used on the main screen and on the booking screen; each shows its terms dialog itself, and
     * the confirm tap must come after the dialog's view exists.
     */
    private fun FragmentActivity.confirmTerms() {
        waitFor { supportFragmentManager.fragments.any { it is PromptDialogFragment && it.view != null } }
        supportFragmentManager.fragments.first { it is PromptDialogFragment }.requireView().findViewById<View>(R.id.tv_confirm).tap()
    }

    /**
     * Reads, through Robolectric's WebView shadow, the last URL handed to the WebView inside the
     * screen's WebViewComponent; it is null if nothing was loaded.
     */
    private fun loadedUrl(screen: FragmentActivity) = shadowOf(screen.findViewById<WebViewComponent>(R.id.web_component).mWebView).lastLoadedUrl

    @Test
    fun websiteBookingTeleServiceAndTerms() {
        val me = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        val main = start.startMain(backend, backend.signIn(me))
        waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(3).tap()
        waitFor { main.findViewById<View>(R.id.offline_Zhongda)?.isShown == true }
        // Read once and compared with both the website screen and the booking screen.
        val site = main.getString(com.hangseng.gbawellness.R.string.cuhkmc_office_url)

        main.findViewById<View>(R.id.offline_Zhongda).tap()
        // The website screen's intent is recorded only after the terms are confirmed, so it is
        // read after this call.
        main.confirmTerms()
        val website = Robolectric.buildActivity(CUHKMCWebSiteActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals(site, loadedUrl(website))

        // The main screen stays usable after the website screen is built, since Robolectric keeps
        // each built activity separate.
        main.findViewById<View>(R.id.layout_2).tap()
        val clinic = Robolectric.buildActivity(BelreVexActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The two booking buttons' labels are checked in order before the first one is tapped.
        assertEquals(listOf("Online booking", "Online booking (second clinic)"),
            listOf(R.id.btn_cumc_reservation, R.id.btn_qhms_reservation).map { clinic.findViewById<TextView>(it).text.toString() })
        clinic.findViewById<View>(R.id.btn_cumc_reservation).tap()
        val booking = Robolectric.buildActivity(OnlineReservationActivity::class.java, shadowOf(clinic).nextStartedActivity).setup().get()
        booking.confirmTerms()
        assertEquals(site, loadedUrl(booking))

        // Built from bare explicit intents, since none of the screens driven above starts them.
        val tele = Robolectric.buildActivity(TeleServiceActivity::class.java, Intent(main, TeleServiceActivity::class.java)).setup().get()
        assertEquals(tele.getString(com.hangseng.gbawellness.R.string.tele_service_desc_title), tele.findViewById<TextView>(R.id.tv_desc_title).text.toString())
        val terms = Robolectric.buildActivity(TermsAndConditionsActivity::class.java, Intent(main, TermsAndConditionsActivity::class.java)).setup().get()
        val bar = terms.findViewById<ViewGroup>(R.id.toolBar)
        // Collects the text of each direct TextView child of the toolbar and expects exactly one,
        // the terms title.
        assertEquals(listOf(terms.getString(com.hangseng.gbawellness.R.string.terms_and_conditions)),
            (0 until bar.childCount).map(bar::getChildAt).filterIsInstance<TextView>().map { it.text.toString() })
    }
}

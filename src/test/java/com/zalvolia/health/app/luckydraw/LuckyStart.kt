package com.zalvolia.health.app.luckydraw

import start.tap
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.result.LuckyDrawCommonDialog
import com.zalvolia.health.app.promoCode.PromoCodeInputActivity
import com.zalvolia.health.thirdParty.CallMeHearActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/** The draw the operator runs (id 7): its mode (1 ferris wheel, 2 web game, 3 wheel), the draws left and eight prizes; extra adds fields. */
fun publishDraw(backend: BackendStandIn, mode: Int, draws: Int, extra: String = "") {
    backend.published.add("getPrizeDetail", JsonParser.parseString("""{"luckyDrawState":1,"residualCount":$draws,"luckyDrawId":7,
        "luckyDrawStartTime":0,"luckyDrawEndTime":0,"specialGiftFlag":false,"luckyDrawMode":$mode,"earningMethod":1,
        "pageTitle":"Spring draw","campaignTitleImage":"","prizeOpportunity":[],$extra"prize":[""" +
        (1..8).joinToString(",") { """{"prizeId":$it,"prizeName":"Prize $it","prizeImageAddress":""}""" } + "]}"))
}

/** From the start, signed in: a PromoCode link, a code that gives draws, the dialog's button: the dynamic dashboard once it is ready. */
fun openDashboard(backend: BackendStandIn, ready: (DynamicLuckyDashboardActivity) -> Boolean): DynamicLuckyDashboardActivity {
    val me = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
    backend.published.add("usePromoVoucherCode", JsonParser.parseString("""{"reward_type":3,"count":2}"""))
    val main = start.startMain(backend, backend.signIn(me))
    val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
    instrumentation.callActivityOnPause(main)  // the link's screen comes over it
    val hear = Robolectric.buildActivity(CallMeHearActivity::class.java,
        Intent(Intent.ACTION_VIEW, Uri.parse("gbawellnessapp://open?goTo=PromoCode"))).setup().get()
    waitFor { shadowOf(hear).peekNextStartedActivity() != null }
    assertEquals(main.javaClass.name, shadowOf(hear).nextStartedActivity.component?.className)
    instrumentation.callActivityOnResume(main)
    val input = Robolectric.buildActivity(PromoCodeInputActivity::class.java, shadowOf(hear).nextStartedActivity).setup().get()
    input.findViewById<EditText>(R.id.ev_code).setText("SPRING2")
    input.findViewById<View>(R.id.tv_submit).tap()
    waitFor { input.supportFragmentManager.fragments.any { it is LuckyDrawCommonDialog && it.view != null } }
    input.supportFragmentManager.fragments.first { it is LuckyDrawCommonDialog }.requireView().findViewById<View>(R.id.tv_btn).tap()
    val dashboard = Robolectric.buildActivity(DynamicLuckyDashboardActivity::class.java, shadowOf(input).nextStartedActivity).setup().get()
    // the draw's message reaches the screen on the message hub's thread: wait until it has set up what the test uses
    waitFor { ready(dashboard) }
    return dashboard
}

/*
 * Drives the eShop tab end to end under Robolectric against a BackendStandIn that publishes one
 * shop item and a token login URL. openShop signs in, taps the BottomTabs child with id 2 and
 * waits until the shop list has bound both of its adapter rows, so both tests start from the same
 * state. The first test follows the shop button through the e-mail verification screen, then, once
 * the account has an e-mail field, through the terms prompt to the shop web page. The second test
 * checks that the verification screen's agree button sends mail only after the consent box is
 * ticked.
 */
package com.zalvolia.health.app.home.mall

import start.tap
import android.view.View
import android.widget.EditText
import com.zalvolia.health.app.home.MainActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.zalvolia.health.R
import com.zalvolia.health.app.home.insurance.cuhkmc.onlinereservation.WebViewComponent
import com.zalvolia.health.app.home.mall.web.EShopWebViewActivity
import com.zalvolia.health.app.verify.VerifyEmailActivity
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import com.zalvolia.health.basic.views.BottomTabs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/**
 * Job 72: the eShop tab lists the items (getEShopList); "go to the shop" signs in with a token (buyEShopItem):
 * with the e-mail unverified it opens the e-mail verification; once it is verified, the shop's terms, then the shop.
 */
@RunWith(RobolectricTestRunner::class)
class EShopTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own backend;
     * the After hook stops it and resets the process.
     */
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /**
     * Property initializers run in order, so backend already exists here; the account is stored
     * under its mobile number so that backend.signIn(me) in openShop can find it.
     */
    private val me = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }

    /** Signs in and opens the eShop tab listing one item (with an English title only); returns the main page and the list. */
    private fun openShop(): Pair<MainActivity, RecyclerView> {
        // Both entries are added before startMain, so the first list request already sees the
        // single item; only goldPrice is checked later.
        backend.published.add("getEShopList", JsonParser.parseString("""[{"id":1,"titleEn":"Yoga mat","originalPrice":"120",
            "bronzePrice":"100","silverPrice":"90","goldPrice":"80","image":{"thumb":""}}]"""))
        backend.published.add("tokenLoginUrl", JsonPrimitive("https://shop.example/login?token=T1"))
        val main = start.startMain(backend, backend.signIn(me))
        waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
        // The BottomTabs child with id 2 is the tab that shows recycler_shop_list, which the next
        // wait looks for.
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(2).tap()
        // One published item yields two adapter rows: the shop button is read from row 0 and the
        // prices from row 1, so the wait needs both rows.
        waitFor { main.findViewById<RecyclerView>(R.id.recycler_shop_list)?.adapter?.itemCount == 2 }
        val list = main.findViewById<RecyclerView>(R.id.recycler_shop_list)
        // itemCount only counts adapter rows, and findViewHolderForAdapterPosition stays null
        // until row 1 is actually bound, so this second wait is needed.
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        return main to list
    }

    @Test
    fun shopListThenVerifyEmailThenShop() {
        val (main, list) = openShop()
        // The gold price string "80" is shown with a leading dollar sign.
        assertEquals("$80", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.gold_price).text.toString())
        val shop = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_go_qhms)

        // The account has no e-mail field yet, so this tap leads to the verification screen, which
        // is started for a result rather than with a plain start.
        shop.tap()
        waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
        val opened = shadowOf(main).nextStartedActivityForResult
        // Robolectric records started activities without launching them, so the screen is built
        // from the captured intent.
        val verify = Robolectric.buildActivity(VerifyEmailActivity::class.java, opened.intent).setup().get()
        verify.onBackPressed()
        // Backing out sets the verification screen's result, which is handed to the main activity
        // manually, just as the platform would do.
        shadowOf(main).receiveResult(opened.intent, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)

        // The account's fields are changed in place, so the next sign-in to the shop sees an
        // e-mail and skips verification.
        me.fields.addProperty("email", "amy@example.com")  // verified meanwhile
        shop.tap()
        val mall = main.supportFragmentManager.fragments.first { it is MallFragment }
        // The terms prompt is two fragment levels below MallFragment, so the children of each
        // child fragment are searched, and its view must exist before it can be tapped.
        waitFor { mall.childFragmentManager.fragments.any { f -> f.childFragmentManager.fragments.any { it is PromptDialogFragment && it.view != null } } }
        val terms = mall.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.first { it is PromptDialogFragment }
        terms.requireView().findViewById<View>(R.id.tv_confirm).tap()
        // Confirming the terms starts EShopWebViewActivity with a plain start; its WebView is
        // expected to load exactly the tokenLoginUrl value published in openShop.
        val web = Robolectric.buildActivity(EShopWebViewActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("https://shop.example/login?token=T1", shadowOf(web.findViewById<WebViewComponent>(R.id.web_component).mWebView).lastLoadedUrl)
    }

    /** The agree button sends the verification e-mail only once the consent box is ticked. */
    @Test
    fun agreeWaitsForTheConsentTick() {
        val (main, list) = openShop()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_go_qhms).tap()
        waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
        val verify = Robolectric.buildActivity(VerifyEmailActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        val address = verify.findViewById<EditText>(R.id.ed_input_email_address)
        val agree = verify.findViewById<View>(R.id.tv_agree_email_address)
        address.setText("amy@example.com")
        // This tap comes before the consent box is ticked, so no code may be sent to this first
        // address; the final assertNull checks that.
        agree.tap()
        // The address is changed before the tick, so the address that gets a code shows which of
        // the two taps sent it.
        address.setText("bob@example.com")
        verify.findViewById<View>(R.id.checkbox).tap()
        agree.tap()
        // Only the address entered after the tick gets a code.
        waitFor { backend.emailCodeFor("bob@example.com") != null }
        assertNull(backend.emailCodeFor("amy@example.com"))
    }
}

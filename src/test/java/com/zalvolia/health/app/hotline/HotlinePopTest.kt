package com.zalvolia.health.app.hotline

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonPrimitive
import com.zalvolia.health.R
import com.zalvolia.health.app.tier.upgrade.TierUpgradeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn
import start.tap
import start.waitFor

/**
 * Job 78's floating hotline: the tier-upgrade page (opened by its intent here; the eID upgrade and the lucky-draw
 * tasks open it) carries the VIP hotline button, shown to a bronze member once MainService has loaded the level; it opens
 * the hotline pop-up, which closes.
 */
@RunWith(RobolectricTestRunner::class)
class HotlinePopTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun hotlineButtonOpensThePopUp() {
        backend.published.add("getUserLevel", JsonPrimitive(1))
        start.startMain(backend, backend.signIn(BackendStandIn.Account("+852", "91234567", "Secret123")))
        val page = Robolectric.buildActivity(TierUpgradeActivity::class.java).setup().get()
        val floating = page.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) as HotlineFloatingContainer4VIP }
        waitFor { floating.isShown && floating.childCount == 1 && floating.getChildAt(0).isShown }
        (floating.getChildAt(0) as ImageView).tap()

        lateinit var pop: HotlinePopFragment
        waitFor { (page.supportFragmentManager.fragments.lastOrNull() as? HotlinePopFragment)?.also { pop = it } != null }
        assertTrue(pop.requireView().findViewById<TextView>(R.id.tv_content).text.contains(HotlinePopFragment.HOTLINE))
        pop.requireView().findViewById<ImageView>(R.id.iv_close).tap()
        waitFor { !pop.isAdded }
    }
}

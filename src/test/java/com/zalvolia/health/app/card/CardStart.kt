/*
 * Shared helper for the card tests. It signs the account in, starts the main screen, opens the
 * bottom tab with view id 4, taps its card-benefits entrance, and returns the
 * PointsBenefitsActivity built from the intent that the tap recorded.
 */
package com.zalvolia.health.app.card

import android.view.View
import com.zalvolia.health.R
import com.zalvolia.health.app.card.benefits.PointsBenefitsActivity
import com.zalvolia.health.basic.views.BottomTabs
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.tap
import start.waitFor

/** From the start, signed in as me: the Me tab's card-benefits entrance opens the card page. */
fun openPointsBenefits(backend: BackendStandIn, me: BackendStandIn.Account): PointsBenefitsActivity {
    val main = start.startMain(backend, backend.signIn(me))
    waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
    main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(4).tap()
    // The entrance is looked up null-safely because it only exists once the tab's content has
    // loaded.
    waitFor { main.findViewById<View>(R.id.entrance_points_benefits)?.isShown == true }
    main.findViewById<View>(R.id.entrance_points_benefits).tap()
    return Robolectric.buildActivity(PointsBenefitsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
}

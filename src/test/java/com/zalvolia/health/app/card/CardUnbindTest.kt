/*
 * Checks that a bound card can be unbound. The test seeds a bound card and opens the points page
 * with openPointsBenefits. It then goes down the nested child fragments with the child helper:
 * CardIsBoundFragment, CardFragment, the CardBenefitsFragment sheet, the prompt and
 * UnBindSuccessDialog. It asserts that the backend's bound-card map is emptied and that confirming
 * the dialog swaps the page to CardIsNotBoundFragment.
 */
package com.zalvolia.health.app.card

import start.tap
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalvolia.health.R
import com.zalvolia.health.app.card.benefits.dialogs.UnBindSuccessDialog
import com.zalvolia.health.app.card.benefits.fragments.CardBenefitsFragment
import com.zalvolia.health.app.card.benefits.fragments.CardFragment
import com.zalvolia.health.app.card.benefits.fragments.CardIsBoundFragment
import com.zalvolia.health.app.card.benefits.fragments.CardIsNotBoundFragment
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/** Job 63: the bound card's settings sheet unbinds it (confirmed in the prompt), the success dialog's Back reloads the page unbound. */
@RunWith(RobolectricTestRunner::class)
class CardUnbindTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /**
     * Returns the first child fragment of type T that has a view, or null. The view check keeps a
     * wait from passing on a fragment that has been added but not yet drawn.
     */
    private inline fun <reified T : Fragment> Fragment.child(): T? = childFragmentManager.fragments.firstOrNull { it is T && it.view != null } as T?

    @Test
    fun boundCardIsUnbound() {
        val me = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        backend.boundCards["5500000000000004"] = me
        val points = openPointsBenefits(backend, me)
        waitFor { points.supportFragmentManager.fragments.any { it is CardIsBoundFragment && it.view != null } }
        val card = points.supportFragmentManager.fragments.first { it is CardIsBoundFragment }.child<CardFragment>()!!
        // The title shows the last four digits of the bound number, 0004 here.
        assertEquals("Credit card (0004)", card.requireView().findViewById<TextView>(R.id.txt_01).text.toString())

        // img_03 opens the settings sheet as a child fragment of the card fragment.
        card.requireView().findViewById<View>(R.id.img_03).tap()
        waitFor { card.child<CardBenefitsFragment>() != null }
        val sheet = card.child<CardBenefitsFragment>()!!
        sheet.requireView().findViewById<View>(R.id.btn_card_unbind).tap()
        waitFor { sheet.child<PromptDialogFragment>() != null }
        sheet.child<PromptDialogFragment>()!!.requireView().findViewById<View>(R.id.tv_cancel).tap()  // the prompt's unbind button
        waitFor { sheet.child<UnBindSuccessDialog>() != null }
        val done = sheet.child<UnBindSuccessDialog>()!!.requireView()
        assertEquals(points.getString(com.hangseng.gbawellness.R.string.unbind_success), done.findViewById<TextView>(R.id.tv_title).text.toString())
        // This is checked only after the success dialog shows, so the unbind request has already
        // reached the backend.
        assertTrue(backend.boundCards.isEmpty())

        done.findViewById<View>(R.id.tv_confirm).tap()
        // With no card left bound, the reload triggered by the dialog swaps in the unbound
        // fragment.
        waitFor { points.supportFragmentManager.fragments.any { it is CardIsNotBoundFragment && it.view != null } }
    }
}

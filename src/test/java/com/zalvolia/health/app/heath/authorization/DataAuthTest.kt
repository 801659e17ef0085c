package com.zalvolia.health.app.heath.authorization

import start.tap
import android.view.View
import android.widget.TextView
import com.zalvolia.health.R
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.app.home.home.fragments.HomeTopLoginedFragment
import com.zalvolia.health.app.melriLix.ui.switchDataSource.SwitchDataSourceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

/** The signed-in Home's prompt to allow health data, once its steps have come (no source chosen, nothing authorised yet). */
fun authorisePrompt(main: MainActivity): View {
    var prompt: View? = null
    start.waitFor {
        prompt = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<HomeTopLoginedFragment>().firstOrNull()?.view?.findViewById(R.id.error_NotAuth)
        prompt?.isShown == true
    }
    return prompt!!
}

/** Job 18: Home's "Authorise now" asks the backend for the status (headless AuthManagerFragment), then the DataAuthFragment
 *  dialog sends authorizeIntegralStep; after its points pop-up the grant is kept and the step-source choice opens. */
@RunWith(RobolectricTestRunner::class)
class DataAuthTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun authoriseHealthDataFromHome() {
        val main = start.startMain(backend, backend.signIn(BackendStandIn.Account("852", "91234567", "Walk2026!")))
        val prompt = authorisePrompt(main)
        assertEquals(main.getString(R.string.melriLixUnauthorizedPrompt), prompt.findViewById<TextView>(R.id.error_message).text.toString())
        prompt.findViewById<TextView>(R.id.btn_confirm).tap()
        var dialog: DataAuthFragment? = null
        start.waitFor { dialog = main.supportFragmentManager.fragments.filterIsInstance<DataAuthFragment>().firstOrNull(); dialog?.view?.isShown == true }
        assertTrue(main.supportFragmentManager.findFragmentByTag("heath_data_auth") is AuthManagerFragment)
        assertFalse(AuthManagerFragment.isAuthorized(main))
        dialog!!.requireView().findViewById<TextView>(R.id.tv_authorize).tap()
        start.waitFor { shadowOf(main).peekNextStartedActivity() != null }  // the pop-up plays for four seconds first
        assertTrue(AuthManagerFragment.isAuthorized(main))
        assertEquals(SwitchDataSourceActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}

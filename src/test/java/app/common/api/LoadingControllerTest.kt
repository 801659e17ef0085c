/*
 * Shows and hides a LoadingController on a themed FragmentActivity and checks isShowing each time.
 * The main looper is idled before each check, so work the controller posts has run.
 */
package app.common.api

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.hangseng.gbawellness.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoadingControllerTest {
    @org.junit.After
    fun resetProcess() = start.resetProcess()

    @Test
    fun showsAndHidesTheLoadingAnimation() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup, so the activity's views are inflated with AppTheme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val loading = LoadingController(activity, activity)

        loading.show()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loading.isShowing)

        loading.hide()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(loading.isShowing)
    }
}

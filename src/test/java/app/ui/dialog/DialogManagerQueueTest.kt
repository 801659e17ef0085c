/*
 * Checks that dialogs enqueued through DialogManager for one activity show one at a time, in the
 * order given. The second waits until the first is dismissed. DialogQueue keeps a queue per
 * activity in queues, and its observers count is checked while a dialog waits and again once it
 * has shown. Destroying the activity must remove that activity's entry.
 */
package app.ui.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.hangseng.gbawellness.R
import com.zalvolia.health.basic.BaseDialogFragment
import com.zalvolia.health.tools.dialog.DialogQueue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogManagerQueueTest {
    @org.junit.After
    fun resetProcess() = start.resetProcess()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A dialog counts as showing only when the fragment is added and its dialog window is showing;
     * isAdded alone is checked for the one still waiting.
     */
    private fun BaseDialogFragment.showing() = isAdded && dialog?.isShowing == true

    @Test
    fun queuedDialogsShowOneAfterAnotherInOrder() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val first = BaseDialogFragment()
        val second = BaseDialogFragment()

        // Two separate DialogManager instances are used for the same activity, and the test still
        // expects the second enqueue to wait behind the first.
        DialogManager(activity).enqueue(first)
        DialogManager(activity).enqueue(second, tag = "second")
        idle()
        assertTrue("first shows", first.showing())
        assertFalse("second waits", second.isAdded)
        assertEquals(1, DialogQueue.queues[activity]!!.observers.size)

        first.dismiss()
        idle()
        assertFalse("first gone", first.isAdded)
        assertTrue("second shows after first is dismissed", second.showing())
        assertEquals(0, DialogQueue.queues[activity]!!.observers.size)

        second.dismiss()
        idle()
        assertFalse(second.isAdded)
        assertFalse(DialogManager.isShowing)

        controller.pause().stop().destroy()
        assertFalse("the queue leaves with its activity", DialogQueue.queues.containsKey(activity))
    }
}

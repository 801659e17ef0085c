/*
 * Checks under Robolectric that the topic editor row inflates with its tag text and operate icon
 * and is not attached to the parent, and that R.id.tv_tag still equals its pinned number.
 */
package app.article.list

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.hangseng.gbawellness.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewInflaterTest {
    @org.junit.After
    fun resetProcess() = start.resetProcess()

    @Test
    fun inflatesTopicRowWithItsViewsAndKeepsCheckedInIds() {
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        val row = ViewInflater.inflate(parent, "parent", R.layout.item_topic_editor, parent, false)
        assertTrue(row.findViewById<TextView>(R.id.tv_tag) is TextView)
        assertTrue(row.findViewById<ImageView>(R.id.iv_operate) is ImageView)
        // With the last argument false, the parent must keep no children.
        assertEquals("not attached", 0, parent.childCount)
        // the number that the checked-in R$id gives the id
        assertEquals(2131363008, R.id.tv_tag)
    }
}

package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.hangseng.gbawellness.R
import com.zalvolia.health.app.weldetor.GalleryViewPager
import com.zalvolia.health.app.weldetor.WeldeTorActivity

/**
 * The theme pager is one card wide; touches on the row around it are handed to the pager so the
 * neighbouring cards drawn outside its bounds can be swiped and tapped too.
 */
class ViewPagerTouchListener(private val activity: WeldeTorActivity) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return activity.findViewById<GalleryViewPager>(R.id.viewPager).dispatchTouchEvent(event)
    }
}

/*
 * ViewPager that lets a tap on a partly visible neighbouring page select that page, and that sizes
 * its own height to its tallest page. dispatchTouchEvent remembers where a touch went down and
 * treats an up within 10 px as a tap. It then hit-tests each child's shifted screen rectangle and
 * sets currentItem to the hit child's tag. onMeasure measures all children at free height and
 * fixes the pager height from the tallest one.
 */
package com.zalvolia.health.app.weldetor

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs
import kotlin.math.roundToInt
import util.dp

class GalleryViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Down position in view coordinates. It is compared only with the up position of the same
     * gesture.
     */
    private var downX = 0.0f
    private var downY = 0.0f
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
        } else if (ev.action == MotionEvent.ACTION_UP) {
            //如果抬起时候的坐标与落下时候的坐标偏移量大于10，说明是滚动
            val upX: Float = ev.x
            val upY: Float = ev.y
            val dX: Float = Math.abs(upX - downX)
            val dY: Float = Math.abs(upY - downY)
            // Movement on either axis alone is enough; a swipe skips the hit test and any page
            // change.
            if (dX > 10 || dY > 10) {
                return super.dispatchTouchEvent(ev)
            }
            var selectedView: View? = null
            try {
                //获取到所有的Item 的布局
                val childCount = childCount
                val currentItem = currentItem
                val location = IntArray(2)
                for (i in 0 until childCount) {
                    val view: View = getChildAt(i)
                    // Each child's tag must be its Int page index. A missing or non-Int tag
                    // throws, is caught below and leaves no selection.
                    val itemId = view.tag as Int
                    view.getLocationOnScreen(location)
                    var left = location[0]
                    val top = location[1]
                    var right = location[0] + view.width
                    val bottom = location[1] + view.height

                    // For a 100 px wide child, a page before the current one shifts both edges
                    // left by 10 + 20 = 30 px. The current page moves only its left edge right by
                    // 20 px. A later page shifts both edges left by 10 px.
                    if (itemId < currentItem) {
                        right -= (view.width * abs(-0.20000005f) * 0.5 + view.width * (1f - 0.6f) * 0.5).roundToInt()
                        left -= (view.width * abs(-0.20000005f) * 0.5 + view.width * (1.0f - 0.6f) * 0.5).roundToInt()
                    } else if (itemId == currentItem) {
                        left += (view.width * abs(-0.20000005f)).toInt()
                    } else if (itemId > currentItem) {
                        right -= (view.width * abs(-0.20000005f) * 0.5).roundToInt()
                        left -= (view.width * abs(-0.20000005f) * 0.5).roundToInt()
                    }

                    // rawX and rawY are screen coordinates, matching getLocationOnScreen. A touch
                    // exactly on an edge counts as a miss.
                    if (ev.rawX > left && ev.rawX < right && ev.rawY > top && ev.rawY < bottom) {
                        selectedView = view
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            selectedView?.let {
                val currentItemCur = currentItem
                val itemIdCur = it.tag as Int
                if (currentItemCur != itemIdCur) {
                    currentItem = itemIdCur
                }
            }
        }

        // Reached for down, tap-up and all other actions, so ViewPager still handles the whole
        // gesture.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 修改ViewPager自身的高度，适应内容
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childCount = childCount
        val measureSpec: Int =
            MeasureSpec.makeMeasureSpec(
                0,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
        var maxChildHeight = 0
        for (i in 0 until childCount) {
            val child: View? = getChildAt(i)
            if (child != null) {
                // Each child gets the pager's width spec and an unspecified height spec, so it
                // reports its natural height.
                child.measure(widthMeasureSpec, measureSpec)
                if (maxChildHeight <= child.measuredHeight) {
                    maxChildHeight = child.measuredHeight
                }
            }
        }
        // The height becomes exact. For example, a tallest child of 300 px gives 300 plus
        // context.dp(55), and with no children only the dp(55) part remains.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                context.dp(55) + maxChildHeight,
                MeasureSpec.EXACTLY
            )
        )
        requestLayout()
    }

}

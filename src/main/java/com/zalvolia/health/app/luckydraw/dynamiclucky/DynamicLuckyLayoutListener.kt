/*
 * Runs after a global layout pass to size the lucky draw screen from measured widths, then
 * unregisters itself. It sizes originBG from its own width and places luckyGroup from that height.
 * It grows the ListLuckyDrawView draw area to fit inside img_OutBg and starts its spin. It then
 * sets the draw view's margins from the ratio of smallestScreenWidthDp to the activity's maxRange.
 * The activity's ratio and enable fields carry that result out of this listener.
 */
package com.zalvolia.health.app.luckydraw.dynamiclucky

import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginTop
import com.zalvolia.health.R
import com.zalvolia.health.app.luckydraw.view.ListLuckyDrawView
import app.ui2.TextSpanUtils

class DynamicLuckyLayoutListener(private val activity: DynamicLuckyDashboardActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val layoutParams =
            activity.findViewById<ImageView>(R.id.originBG).layoutParams
        // Uses the measured width, so it is only meaningful after layout; e.g. a 400 px wide image
        // becomes 1060 px tall.
        layoutParams.height =
            (activity.findViewById<ImageView>(R.id.originBG).width * 2.65f).toInt()

        activity.findViewById<ImageView>(R.id.originBG).layoutParams =
            layoutParams
        val layoutParams2 =
            activity.findViewById<ConstraintLayout>(R.id.luckyGroup).layoutParams as ConstraintLayout.LayoutParams
        // Top margin is the same derived height divided by 28, e.g. 1060 / 28 ≈ 37.8, truncated to
        // 37 px, with 18 dp on each side.
        layoutParams2.setMargins(
            TextSpanUtils.dpToPx(activity,18),
            (activity.findViewById<ImageView>(R.id.originBG).width * 2.65f / 28).toInt(),
            TextSpanUtils.dpToPx(activity,18),
            0
        )
        activity.findViewById<ConstraintLayout>(R.id.luckyGroup).layoutParams =
            layoutParams2
        // keep img_OutBg height at 1.117647 times its width
        val layoutParamsOut =
            activity.findViewById<ImageView>(R.id.img_OutBg).layoutParams as ConstraintLayout.LayoutParams
        // Reads the declared layout width, not the measured one; e.g. a fixed 340 px gives 340 ×
        // 1.117647 ≈ 379.99998, truncated to 379.
        layoutParamsOut.height =
            (layoutParamsOut.width * 1.117647f).toInt()

        activity.findViewById<ImageView>(R.id.img_OutBg).layoutParams =
            layoutParamsOut
        val imgOutBgWidth = activity.findViewById<ImageView>(R.id.img_OutBg).width
        var dragViewWidth =
            activity.findViewById<ListLuckyDrawView>(R.id.mLuckyDraw).drawWidth

        //adjust ferris wheel drag view  width
        while (imgOutBgWidth / dragViewWidth > 1.12f) {
            // Each pass grows the width by 1% until img_OutBg is at most 1.12 times it; e.g. 600
            // over 500 takes seven passes to about 536 (600 / 536 ≈ 1.119), and a width already
            // within the ratio is left as is.
            dragViewWidth *= 1.01f
        }
        activity.findViewById<ListLuckyDrawView>(R.id.mLuckyDraw).drawWidth =
            dragViewWidth
        // Height copies the adjusted width so the drawn area is square, and spin() runs only after
        // both are set.
        activity.findViewById<ListLuckyDrawView>(R.id.mLuckyDraw).drawHeight =
            activity.findViewById<ListLuckyDrawView>(R.id.mLuckyDraw).drawWidth
        activity.findViewById<ListLuckyDrawView>(R.id.mLuckyDraw).spin()

        val layoutParamsDrag =
            activity.findViewById<ListLuckyDrawView>(R.id.mLuckyDraw).layoutParams as ConstraintLayout.LayoutParams
        // Narrow case, e.g. 360 / 320 = 1.125: ratio is 0 and the margins are fixed at 1 dp left
        // and 9 dp top.
        if ((activity.getResources().configuration.smallestScreenWidthDp).toFloat() / activity.maxRange < 1.15f) {
            activity.ratio = 0f
            layoutParamsDrag.setMargins(TextSpanUtils.dpToPx(activity,1), TextSpanUtils.dpToPx(activity,9), 0, 0)
            activity.findViewById<ListLuckyDrawView>(R.id.mLuckyDraw).layoutParams =
                layoutParamsDrag
        }
        //downMove
        if ((activity.getResources().configuration.smallestScreenWidthDp).toFloat() / activity.maxRange >= 1.15f) {

            // Wide case, e.g. 411 / 320 ≈ 1.28: ratio 6 becomes a 6 dp push down added to the
            // view's current top margin.
            activity.ratio = 6f
            val topMargin = TextSpanUtils.dpToPx(activity, activity.ratio.toInt())
            // enable lives on the activity, so the 6 dp is added only the first time; later runs
            // keep the current marginTop instead of shifting again.
            if (!activity.enable) {
                layoutParamsDrag.setMargins(
                    TextSpanUtils.dpToPx(activity,1),
                    activity.findViewById<ListLuckyDrawView>(R.id.mLuckyDraw).marginTop + topMargin,
                    0,
                    0
                )
                activity.enable = true
            } else {
                layoutParamsDrag.setMargins(
                    TextSpanUtils.dpToPx(activity,1),
                    activity.findViewById<ListLuckyDrawView>(R.id.mLuckyDraw).marginTop,
                    0,
                    0
                )
            }
            activity.findViewById<ListLuckyDrawView>(R.id.mLuckyDraw).layoutParams =
                layoutParamsDrag

        }

        // Setting layoutParams above requests another layout, so staying registered would rerun
        // all of this on every pass.
        activity.findViewById<ImageView>(R.id.originBG)
            .getViewTreeObserver().removeOnGlobalLayoutListener(this)
    }
}

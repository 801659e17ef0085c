package com.zalvolia.health.basic.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvolia.health.R

/**
 * Shows 0, then flips once to the target value.
 */
class RollView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    fun rollToValue(value: Int, duration: Int, configure: TextView.() -> Unit) {
        // With attachToRoot set to true this returns the layout itself, so later lookups search
        // the whole layout. A later call replaces the earlier copy and rolls from 0 again.
        removeAllViews()
        val view = LayoutInflater.from(context).inflate(R.layout.view_roll, this, true)
        view.findViewById<ViewFlipper>(R.id.view_flipper).addView(
            TextView(context).apply {
                configure(this)
                // Text is set after configure so configure cannot replace the starting value.
                text = "0"
            }
        )
        // For 0 only the "0" child is added and nothing flips.
        if (value != 0) {
            view.findViewById<ViewFlipper>(R.id.view_flipper).addView(
                TextView(context).apply {
                    configure(this)
                    text = value.toString()
                }
            )
            // Needs the flipper to carry in and out animations. Each takes half the duration, e.g.
            // 1000 gives 500 each.
            findViewById<ViewFlipper>(R.id.view_flipper).inAnimation.duration = duration / 2L
            findViewById<ViewFlipper>(R.id.view_flipper).outAnimation.duration = duration / 2L
            findViewById<ViewFlipper>(R.id.view_flipper).inAnimation.interpolator = OvershootInterpolator()
            findViewById<ViewFlipper>(R.id.view_flipper).outAnimation.interpolator = OvershootInterpolator()
            findViewById<ViewFlipper>(R.id.view_flipper)
                .outAnimation
                .setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) { }

                    override fun onAnimationEnd(animation: Animation?) {
                        // Stops after the first flip so the value stays shown.
                        findViewById<ViewFlipper>(R.id.view_flipper).stopFlipping()
                    }

                    override fun onAnimationStart(animation: Animation?) { }
                })

            // The first flip waits one full duration.
            findViewById<ViewFlipper>(R.id.view_flipper).flipInterval = duration
            findViewById<ViewFlipper>(R.id.view_flipper).startFlipping()
        }
    }

}

package com.zalvolia.health.app.home.home.fragments

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.RotateDrawable
import android.view.animation.LinearInterpolator

/**
 * The home top's loading state: spins the loading drawable (a full turn of the RotateDrawable's
 * level every second) and shows the GIF footer while data loads; stop ends both.
 */
class LoadingAnimator(private val fragment: HomeTopLoginedFragment) {
    var drawable: RotateDrawable? = null
    private var animator: ObjectAnimator? = null
    private val gifFoot by lazy { GifFootTarget(fragment) }

    fun start(drawable: RotateDrawable?) {
        if (drawable == null || !fragment.isAdded) return
        animator?.cancel()
        animator = ObjectAnimator.ofInt(drawable, "level", 0, 10000).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    /** Shows the loading footer: the GIF footer appears and the spinner turns until stop. */
    fun showGifFoot(drawable: RotateDrawable?) {
        if (drawable == null) return
        gifFoot.onStart(drawable)
        start(drawable)
    }

    fun stop(drawable: RotateDrawable?) {
        animator?.cancel()
        animator = null
        if (drawable != null) {
            drawable.level = 0
            gifFoot.onStop(drawable)
        }
    }
}

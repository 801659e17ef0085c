/*
 * Builds a new light-grey background on each call, rounding only its bottom corners by the
 * fragment's radius.
 */
package com.zalvolia.health.app.home.insurance

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

internal class RoundedBackgroundFactory(private val fragment: InsuranceFragment) : () -> GradientDrawable {

    override fun invoke(): GradientDrawable {

        val rectColor = Color.rgb(249, 249, 249)

        val d1 = fragment.radius
        val d2 = fragment.radius

        // Radii go as x/y pairs for top-left, top-right, bottom-right and bottom-left, so the four
        // zeros keep the top corners square.
        val radii = FloatArray(8)

        radii[0] = 0.0f
        radii[1] = 0.0f
        radii[2] = 0.0f
        radii[3] = 0.0f
        radii[4] = d1
        radii[5] = d1
        radii[6] = d2
        radii[7] = d2

        val background = GradientDrawable()
        background.setColor(rectColor)
        background.cornerRadii = radii

        return background
    }
}

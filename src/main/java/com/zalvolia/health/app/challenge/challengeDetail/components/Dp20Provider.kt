/*
 * Converts 20 dp to pixels for the held context and returns the result as a Float.
 */
package com.zalvolia.health.app.challenge.challengeDetail.components

import android.content.Context
import app.ui2.Utils

class Dp20Provider(private val context: Context) : () -> Float {
    override fun invoke(): Float {
        return Utils.dpToPx(context, 20f).toFloat()
    }
}

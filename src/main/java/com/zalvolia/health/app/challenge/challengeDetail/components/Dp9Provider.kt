/*
 * Returns 9 dp converted to whole pixels through Utils.dpToPx for the held context.
 */
package com.zalvolia.health.app.challenge.challengeDetail.components

import android.content.Context
import app.ui2.Utils

class Dp9Provider(private val context: Context) : () -> Int {
    override fun invoke(): Int {
        return Utils.dpToPx(context, 9f)
    }
}

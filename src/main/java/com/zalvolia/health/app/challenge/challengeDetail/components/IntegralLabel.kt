/*
 * Reads the integral string resource through the held context each time it is invoked.
 */
package com.zalvolia.health.app.challenge.challengeDetail.components

import android.content.Context

class IntegralLabel(private val context: Context) : () -> String {
    override fun invoke(): String {
        return context.getString(com.hangseng.gbawellness.R.string.integral)
    }
}

/*
 * Supplies the detail activity's toolbar view on each call.
 */
package com.zalvolia.health.app.challenge.answer

import android.view.View
import com.zalvolia.health.R

class ToolBarProvider(private val activity: AnswerChallengeDetailActivity) : () -> View {
    override fun invoke(): View {
        return activity.findViewById<View>(R.id.toolBar)
    }
}

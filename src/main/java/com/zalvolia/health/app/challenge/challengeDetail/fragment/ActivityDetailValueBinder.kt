/*
 * Writes the held TextEvent's text, or an empty string when it is null, into the activity-detail
 * TextView. It does nothing while the fragment has no view.
 */
package com.zalvolia.health.app.challenge.challengeDetail.fragment

import android.widget.TextView
import com.zalvolia.health.R
import app.events.TextEvent
import app.ui2.applyText

internal class ActivityDetailValueBinder(
    internal val fragment: DefaultDetailFragment,
    internal val activityDetail: TextEvent
) : (TextEvent) -> Unit {

    override fun invoke(it: TextEvent) {
        fragment.view
            ?.findViewById<TextView>(R.id.txt_activityDetailValue)
            ?.applyText(activityDetail.text ?: "")
    }

}

/*
 * Writes the held TitleEvent's title, or an empty string when it is null, into the
 * rule-description TextView. It does nothing while the fragment has no view.
 */
package com.zalvolia.health.app.challenge.challengeDetail.fragment

import android.widget.TextView
import com.zalvolia.health.R
import app.events.TitleEvent
import app.ui2.applyText

internal class RuleDescriptionBinder(
    internal val fragment: DefaultDetailFragment,
    internal val ruleDescription: TitleEvent
) : (TitleEvent) -> Unit {

    override fun invoke(it: TitleEvent) {
        fragment.view
            ?.findViewById<TextView>(R.id.txt_activityRuleDescriptionValue)
            ?.applyText(ruleDescription.title ?: "")
    }

}

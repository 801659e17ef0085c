/*
 * Routes a ViewState's activity detail and rule description to their binders, each only when its
 * pending flag is set.
 */
package com.zalvolia.health.app.challenge.challengeDetail.fragment

import com.zalvolia.health.tools.EventCenter
import app.state2.ViewState

internal class DefaultDetailEventHandler(
    internal val fragment: DefaultDetailFragment
) : (EventCenter.Event<ViewState>) -> Unit {

    override fun invoke(it: EventCenter.Event<ViewState>) {
        it.payload.activityDetail?.let { detail ->
            ActivityDetailValueBinder(
                fragment,
                detail
            ).let { binder ->
                if (detail.pending) binder(detail.also { it.pending = false })
            }
        }
        it.payload.ruleDescription?.let { rule ->
            RuleDescriptionBinder(
                fragment,
                rule
            ).let { binder ->
                if (rule.pending) binder(rule.also { it.pending = false })
            }
        }
    }
}

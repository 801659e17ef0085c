/*
 * An event callback that swaps the challenge list for the no-data panel in the given activity and
 * routes taps on its goSee button to a ClickDispatcher for that activity; the event payload is
 * ignored.
 */
package com.zalvolia.health.app.challenge

import android.view.View
import com.zalvolia.health.tools.EventCenter
import com.hangseng.gbawellness.R
import app.listeners.ClickDispatcher
import click.click

class NoDataEventHandler(private val activity: BaseChallengeActivity) : (EventCenter.Event<Any>) -> Unit {

  override fun invoke(event: EventCenter.Event<Any>) {
    activity.findViewById<View>(R.id.component_activityList).visibility = View.GONE
    activity.findViewById<View>(R.id.panelOfNoData).visibility = View.VISIBLE

    activity.findViewById<View>(R.id.goSee).apply {
      click(ClickDispatcher(activity))
    }
  }
}

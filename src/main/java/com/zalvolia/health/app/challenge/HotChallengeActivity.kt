/*
 * Hosts the hot-challenge list and wires its toolbar with a title, a right-hand menu that opens
 * the user's joined challenges, and a back action. Both the menu and the back action delegate to
 * the router held by the list component's presenter, so a null router makes either tap do nothing.
 * The list gets this activity as its lifecycle owner straight after the layout is set.
 */
package com.zalvolia.health.app.challenge

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.zalvolia.health.R
import com.zalvolia.health.app.challenge.challengeList.ChallengeListOfHotComponent
import app.listeners.SessionManager
import app.loginoption.LoginOptionRouter
import app.common.api.IntentProxyFactory
import app.ui2.ToolbarHelper
import click.click

class HotChallengeActivity : BaseChallengeActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(com.hangseng.gbawellness.R.layout.activity_hot_challenge)
    with(findViewById<ChallengeListOfHotComponent>(R.id.component_activityList)) {
      setLifecycleOwner(this@HotChallengeActivity)
    }
    ToolbarHelper({ findViewById<View>(R.id.toolBar) }, null).apply {
      setTitleRes(com.hangseng.gbawellness.R.string.title_hot_callenge)
      // The session token is checked when the menu is tapped, not when the screen is built, so a
      // login made after the screen opened is picked up.
      val openMyActivity: () -> Unit = {
        val loginRouter = IntentProxyFactory.createForActivity(
          this@HotChallengeActivity,
          LoginOptionRouter::class.java
        )
        var loggedIn = true
        // Without a token the login options are shown instead
        if (TextUtils.isEmpty(SessionManager.instance.token)) {
          loginRouter.openLoginOptionPage()
          loggedIn = false
        }
        if (loggedIn) {
          findViewById<ChallengeListOfHotComponent>(R.id.component_activityList)
            .presenter.routerHolder.router?.openJoinedChallenge()
        }
      }
      val rightMenu = toolbar.findViewById<TextView>(R.id.tv_rightMenu)
      rightMenu.setText(com.hangseng.gbawellness.R.string.my_activity)
      rightMenu.click { openMyActivity() }
      setBackAction({
        findViewById<ChallengeListOfHotComponent>(R.id.component_activityList)
          .presenter.routerHolder.router?.navigate()
      })
    }
  }
}

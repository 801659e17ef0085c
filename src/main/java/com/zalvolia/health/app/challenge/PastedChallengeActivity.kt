/*
 * Hosts the past-challenge list and gives it this activity as lifecycle owner. It sets a toolbar
 * titled from past_activity whose back action asks the list presenter's router to navigate, doing
 * nothing when that router is null.
 */
package com.zalvolia.health.app.challenge

import android.os.Bundle
import android.view.View
import com.zalvolia.health.R
import com.zalvolia.health.app.challenge.challengeList.ChallengeListOfPastedComponent
import app.ui2.ToolbarHelper

class PastedChallengeActivity : BaseChallengeActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(com.hangseng.gbawellness.R.layout.activity_pasted_challenge)
    with(findViewById<ChallengeListOfPastedComponent>(R.id.component_activityList)) {
      setLifecycleOwner(this@PastedChallengeActivity)
    }

    ToolbarHelper({ findViewById<View>(R.id.toolBar) }, null).apply {
      setTitleRes(com.hangseng.gbawellness.R.string.past_activity)
      setBackAction({
        findViewById<ChallengeListOfPastedComponent>(R.id.component_activityList)
          .presenter.routerHolder.router?.navigate()
      })
    }
  }
}

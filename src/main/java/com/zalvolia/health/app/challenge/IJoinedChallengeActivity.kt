/*
 * Hosts the list of challenges the user has joined and gives it this activity as lifecycle owner.
 * Its toolbar's back action delegates to the list presenter's router and does nothing if that
 * router is null.
 */
package com.zalvolia.health.app.challenge

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.zalvolia.health.R
import com.zalvolia.health.app.challenge.challengeList.ChallengeListOfIJoinedComponent
import app.ui2.ToolbarHelper

class IJoinedChallengeActivity : BaseChallengeActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(com.hangseng.gbawellness.R.layout.activity_i_joined_challenge)
    with(findViewById<ChallengeListOfIJoinedComponent>(R.id.component_activityList)) {
      setLifecycleOwner(this@IJoinedChallengeActivity)
    }

    ToolbarHelper({ findViewById<View>(R.id.toolBar) }, null).apply {
      setTitleRes(com.hangseng.gbawellness.R.string.my_activity)
      setBackAction({
        findViewById<ChallengeListOfIJoinedComponent>(R.id.component_activityList)
          .presenter.routerHolder.router?.navigate()
      })
    }
    //show button
    findViewById<View>(R.id.panelOfNoData).apply {
      // Makes the goSee button visible inside the no-data panel, which NoDataEventHandler shows
      // when its event fires.
      findViewById<Button>(R.id.goSee).visibility = View.VISIBLE
    }
  }
}

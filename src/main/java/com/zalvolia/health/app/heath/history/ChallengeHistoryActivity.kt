/*
 * Hosts the challenge history screen: it sets the layout and a toolbar titled historical_notes,
 * and gives itself to ChallengeHistoryComponent as lifecycle owner.
 */
package com.zalvolia.health.app.heath.history

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R as AppR
import app.common.api.ToolbarHelper

/**
 * Describe: 挑战历史记录activity
 */
class ChallengeHistoryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppR.layout.activity_challenge_history)
        ToolbarHelper(this, findViewById<Toolbar>(R.id.top_bar), true).setTitle(getString(AppR.string.historical_notes))
        // The component's presenter reads this owner when it is first created.
        findViewById<ChallengeHistoryComponent>(R.id.component).setLifecycleOwner(this)
    }
}

/*
 * Inflates the community layout and passes its pull-to-refresh view to bindRefresh with
 * PullRefreshStopAction, which only hides the spinner.
 */
package com.zalvolia.health.app.home.community

import android.os.Bundle
import com.zalvolia.health.basic.BaseFragment
import com.hangseng.gbawellness.R
import app.activity.bindRefresh

/**
 * Desc :社区
 */

class CommunityFragment : BaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_community, layoutSetup@{ view ->
            bindRefresh(view.findViewById(R.id.pullRefreshLayout), PullRefreshStopAction)
        })
    }
}

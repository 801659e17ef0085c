/*
 * Message centre screen: it inflates its layout, sets the toolbar title and a back action that
 * finishes with the transition, then gives the component this activity as its lifecycle owner and
 * initialises its recycler view.
 */
package com.zalvolia.health.app.msg

import android.os.Bundle
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R
import app.ui2.ToolbarHelper
import kotlinx.android.synthetic.main.activity_message_center.component
import kotlinx.android.synthetic.main.activity_message_center.toolBar

class MessageCenterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_center)

        ToolbarHelper({ toolBar }, null).let {
            it.setTitleRes(R.string.messageCenter)
            it.setBackAction { finishAfterTransition() }
        }

        component.let {
            it.setLifecycleOwner(this)
            it.initRecyclerView()
        }
    }
}

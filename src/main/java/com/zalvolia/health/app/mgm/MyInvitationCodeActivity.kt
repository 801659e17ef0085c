/*
 * Hosts the invitation-code screen: creation only runs the base class setup and then sets the
 * invitation-code layout as this activity's content.
 */
package com.zalvolia.health.app.mgm

import android.os.Bundle
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R

/**
 * Activity - My Invitation Code Activity
 */
class MyInvitationCodeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_invitation_code)
    }
}

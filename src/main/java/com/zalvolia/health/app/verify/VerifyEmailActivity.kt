/*
 * Hosts the email verification screen: the layout's VerifyEmailComponent reports its result, which
 * is handed to the EmailVerifyRouter proxy, and a later OK result for request 1111 closes this
 * screen with OK for its caller.
 */
package com.zalvolia.health.app.verify

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.common.api.IntentProxyFactory
import app.common.api.ToolbarHelper
import app.email.EmailVerifyRouter
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R

class VerifyEmailActivity : BaseActivity() {

    /**
     * The router proxy is built on first use, inside the finish callback, so it is created only
     * once the component reports back.
     */
    private val viewModel: EmailVerifyRouter by lazy {
        IntentProxyFactory.createForActivity(this, EmailVerifyRouter::class.java)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1111 returning RESULT_OK passes success up; any other result leaves
        // this screen open.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_email)
        // The view ID comes from the com.zalvolia.health R class, while the layout and title
        // string come from the imported R.
        val verifyComponent = findViewById<VerifyEmailComponent>(com.zalvolia.health.R.id.verify_email_component)
        verifyComponent.setLifecycleOwner(this)
        verifyComponent.setFinish { viewModel.openVerifyEmail(it, true) }

        val toolbar = findViewById<Toolbar>(com.zalvolia.health.R.id.toolBar)
        ToolbarHelper(this, toolbar).setTitle(getString(R.string.verify_email_title))
    }
}

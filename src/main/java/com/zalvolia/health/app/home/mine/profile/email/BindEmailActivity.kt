/*
 * Hosts the email-binding form. It reads an optional email extra and fills the shared
 * FormViewModel with email-specific labels, tips and an error text. It then binds a
 * ProfileInputComponent to an EmailVerifyPresenter through an MvpComponent, built from a
 * SendEmailRepository model and a routing object that IntentProxyFactory creates for
 * EmailVerifyRouter. The activity finishes itself when a result with request code 1111 comes back
 * as RESULT_OK.
 */
package com.zalvolia.health.app.home.mine.profile.email

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.zalvolia.health.app.home.mine.profile.input.ProfileInputComponent
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R
import app.common.api.IntentProxyFactory
import app.common.api.ToolbarHelper
import app.health.email.EmailVerifyPresenter
import app.health.email.EmailVerifyRouter
import app.mvp.MvpComponent
import app.profile3.FormViewModel

class BindEmailActivity : BaseActivity() {

    private val viewModel by viewModels<FormViewModel>()

    /**
     * Created on first access in onCreate and then used as the model of the MVP component.
     */
    private val emailRule by lazy { SendEmailRepository() }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Close this screen once the follow-up screen reports success.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_email)
        val toolbar = findViewById<Toolbar>(com.zalvolia.health.R.id.toolBar)
        val toolbarHelper = ToolbarHelper(this, toolbar, showNavIcon = true)
        toolbarHelper.setTitle(getString(R.string.bind_email))
        // The extra may be absent; the let block then skips both assignments, so the input keeps
        // its view-model default.
        val email = intent.getStringExtra("email")
        email?.let {
            viewModel.phoneInput.value = it
            viewModel.message = it
        }

        viewModel.name = getString(R.string.email)
        viewModel.email = getString(R.string.please_input_email)
        viewModel.phone = getString(R.string.email_binding_tips)
        viewModel.code = getString(R.string.verify_email)
        viewModel.token = getString(R.string.bind_email_format_error)

        // Set as a plain number before binding, alongside the labels above.
        viewModel.selectedIndex = 30

        val component = findViewById<ProfileInputComponent>(com.zalvolia.health.R.id.component)
        val delegate = IntentProxyFactory.createForActivity(
            this,
            EmailVerifyRouter::class.java,
        )
        // The view, model and routing are grouped so the presenter reaches all three through one
        // object.
        val mvpComponent = MvpComponent(component, emailRule, delegate)
        val presenter = EmailVerifyPresenter(mvpComponent, this)
        // Assigned before bind, the same order VerifyEmailActivity uses.
        component.lifecycleOwner = this
        component.bind(presenter, viewModel)
    }
}

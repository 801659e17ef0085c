/*
 * Shows the verification-code step of email binding and closes at once when no email extra was
 * passed. Otherwise it fills the FormViewModel with code-entry labels, a sent-to tip that embeds
 * the email, an unchecked consent box and the email as the input value. A ProfileInputComponent is
 * then bound to an EmailBindPresenter whose model is BindEmailRepository and whose routing is a
 * BindSuccessCallback tied to this activity.
 */
package com.zalvolia.health.app.home.mine.profile.email

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.zalvolia.health.app.home.mine.profile.input.ProfileInputComponent
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R
import app.common.api.ToolbarHelper
import app.health.email.EmailBindPresenter
import app.mvp.MvpComponent
import app.bridge.Y
import app.profile3.FormViewModel

class VerifyEmailActivity : BaseActivity() {

    private val viewModel by viewModels<FormViewModel>()

    /**
     * This holds a Lazy instead of delegating to it, so the boolean extra, default false, is read
     * only when verifyFlag.value is first used.
     */
    val verifyFlag = lazy { intent.getBooleanExtra(Y.a(5661), false) }
    private val verifyRules by lazy { BindEmailRepository() }
    private val verifyDelegate by lazy { BindSuccessCallback(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_input_common)
        val toolbar = findViewById<Toolbar>(com.zalvolia.health.R.id.toolBar)
        val toolbarHelper = ToolbarHelper(this, toolbar, showNavIcon = true)
        toolbarHelper.setTitle(getString(R.string.verify_email_title))

        // The return stops onCreate from building the form on an activity that is already
        // finishing.
        if (intent.hasExtra("email").not()) {
            finish()
            return
        }

        // A key present with a null value still yields an empty string, so the sent-to tip is
        // formatted with empty text.
        val email = intent.getStringExtra("email") ?: ""

        with(viewModel) {
            name = getString(R.string.bind_verification_title)
            this.email = getString(R.string.please_input_verification_code)
            phone = getString(R.string.email_sent_tips, email)
            code = getString(R.string.finish)
            isChecked = false
            title = getString(R.string.email_consent_with_agreement)
            // postValue posts the update to the main thread instead of setting it at once.
            phoneInput.postValue(email)
        }

        val component = this.findViewById<ProfileInputComponent>(com.zalvolia.health.R.id.component)
        val mvpComponent = MvpComponent(
            view = component,
            model = verifyRules,
            routing = verifyDelegate
        )
        val presenter = EmailBindPresenter(mvpComponent, this)
        component.lifecycleOwner = this
        component.bind(presenter, viewModel)
    }
}

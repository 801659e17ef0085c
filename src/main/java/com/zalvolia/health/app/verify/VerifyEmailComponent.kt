/*
 * Custom view that takes an email address, checks it, and asks EmailPresenter to send a
 * verification email, with VerifyEmailModel as the network model behind the presenter. Clicks
 * reach onClick, which validates input for the verify button, toggles the agree button's
 * background and click binding from the checkbox, or sends directly for the agree button. The
 * presenter reports back through the EmailView methods for loading and errors, and through
 * onEmailSent, which passes the address to the callback set by setFinish or setFinishClick.
 */
package com.zalvolia.health.app.verify

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import click.ViewClickBinder
import app.common.api.LoadingController
import app.common.api.getApiErrorMessage
import app.email.EmailPresenter
import app.email.EmailView
import app.health.email.EmailSendApi
import app.mvp.MvpComponent
import app.network.ApiException
import image.FragmentHelper
import app.ui.Toaster
import app.ui2.Utils
import app.verify.VerifyEmailBinder
import com.zalvolia.health.R
import com.zalvolia.health.basic.component.BaseComponent
import kotlinx.android.synthetic.main.verify_email_component.view.*

/**
 * 验证邮箱地址组件
 */
class VerifyEmailComponent(context: Context, attrs: AttributeSet) : BaseComponent(
    context, attrs
), EmailView, View.OnClickListener {

    private var finishCallback: ((String) -> Unit)? = null
    private val model by lazy { VerifyEmailModel() }
    // presenter, presenterOwner and model are all lazy, so the first presenter call builds the
    // whole chain, giving the presenter this view and the model wrapped in an MvpComponent.
    private val presenter by lazy { EmailPresenter(presenterOwner, lifecycleOwner) }
    private val presenterOwner: MvpComponent<EmailView, EmailSendApi, Void> by lazy { MvpComponent(this, model, null) }
    // lifecycleOwner must be non-null when loading is first shown, or the !! throws.
    private val loadingProgram by lazy { LoadingController(context, lifecycleOwner!!) }
    fun setFinish(finish: (String) -> Unit) {
        finishCallback = finish
    }

    // Reads the same field that setFinish and setFinishClick both write, so whichever was called
    // last wins.
    val finishClick: ((String) -> Unit)?
        get() = finishCallback

    override fun updateEmail(address: String) {
        presenter.sendVerificationEmail(ed_input_email_address.text.toString())
    }

    override fun onEmailSent(email: String) {
        finishClick?.invoke(email)
    }

    override fun showErrorMsg(error: ApiException) {
        Toaster.makeToast(context, getApiErrorMessage(context, error), 1).show()
    }

    override fun showLoading() {
        loadingProgram.show()
    }

    override fun dismissLoading() {
        loadingProgram.hide()
    }

    override fun refresh() {
        Toaster.makeToast(context, context.getString(R.string.bind_email_format_error)).show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_verify_email_address -> {
                val email = ed_input_email_address.text.toString()
                // An empty field is ignored with no message; only non-empty text that fails
                // isEmail shows the format error through refresh.
                if (email.isEmpty()) return
                if (Utils.isEmail(email)) {
                    updateEmail(email)
                } else {
                    refresh()
                }
            }
            R.id.checkbox -> {
                if (checkbox.isChecked) {
                    tv_agree_email_address.background =
                        context.getDrawable(R.drawable.btn_green_selector)

                    // Ticking binds this as the agree button's listener and unticking clears it,
                    // so the agree send path is reachable only while the box is ticked.
                    ViewClickBinder.bind(tv_agree_email_address, this)
                } else {
                    tv_agree_email_address.background =
                        context.getDrawable(R.drawable.bg_radiu_gray)
                    ViewClickBinder.bind(tv_agree_email_address, null)
                }
            }
            R.id.tv_agree_email_address -> {
                presenter.sendVerificationEmail(
                    ed_input_email_address.text.toString()
                )
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setVerifyButtonBg(resId: Int){
        tv_verify_email_address.background = context.getDrawable(resId)
    }

    init {
        inflateLayout(R.layout.verify_email_component, true)
        ViewClickBinder.bind(tv_verify_email_address, this)
        ViewClickBinder.bind(checkbox, this)
        // Unticked at start, so the agree button waits for the checkbox handler to bind it.
        ViewClickBinder.bind(tv_agree_email_address, null)
        ed_input_email_address.addTextChangedListener(FragmentHelper.textWatcher(VerifyEmailBinder(this)))
    }

    fun setFinishClick(finishCallback: ((String) -> Unit)?) {
        this.finishCallback = finishCallback
    }
}

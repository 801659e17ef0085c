/*
 * A custom view that serves as the login view of the set-password screen. It shows API errors as
 * toasts and shows or hides a loading dialog. On login success it stores the returned user id as
 * the session's customer id. Its viewModel and presenter are assigned from outside and must be set
 * before they are read.
 */
package com.zalvolia.health.app.login.pwd

import android.content.Context
import android.util.AttributeSet
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.retrofit_data.entity.resposne.RegisterData
import app.common.api.showErrorToast
import app.login3.InputFormViewModel
import app.login3.LoginContract
import app.login3.LoginView
import app.network.ApiException
import app.listeners.SessionManager

class SetPwdComponent(
    context: Context,
    attrs: AttributeSet
) : BaseComponent(context, attrs), LoginView {

    lateinit var viewModel: InputFormViewModel
    lateinit var presenter: LoginContract

    /**
     * The dialog is built on the first showLoading or hideLoading call, so a hide before any show
     * still creates the dialog just to dismiss it.
     */
    private val dialog by lazy { LoadingAnimationDialog(context) }

    companion object {
        const val NONE = 0
    }

    override fun showError(error: ApiException) {
        showErrorToast(context, error)
    }

    override fun showLoading() {
        dialog.show()
    }

    override fun hideLoading() {
        dialog.dismiss()
    }

    override fun onLoginSuccess(data: RegisterData) {
        SessionManager.instance.updateCustomerId(data.userId)
    }
}

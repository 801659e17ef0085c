/*
 * Handles three actions from RegisterComponent. Submit dismisses the hosting RegisterFragment. The
 * agree and back actions go ahead only when the mobile length check passes; they then ask the
 * component's presenter to send or to validate an SMS code, using the phone text, the selected
 * code and the password fields.
 */
package com.zalvolia.health.app.login.register

import app.bridge.NativeUtils
import image.FragmentHelper

class RegisterComponentCallbacks(private val component: RegisterComponent) :
    RegisterComponent.RegisterActions {

    override fun onSubmit() {
        (FragmentHelper.getFragment(component) as RegisterFragment).dismiss()
    }

    override fun onAgreeClick() {
        if (RegisterComponent.isMobileLengthValid(component)) {
            component.presenter?.sendCode(
                component.viewModel?.phoneText?.value,
                component.selectedCode
            )
        }
    }

    override fun onBackClick() {
        if (RegisterComponent.isMobileLengthValid(component)) {
            // A missing password value falls back to the same NativeUtils.a(2373) value in both
            // places. The fourth argument is read straight from the binding's edit text, not from
            // the view model.
            component.presenter?.validateCode(
                component.viewModel?.phoneText?.value,
                component.viewModel?.passwordText?.value ?: NativeUtils.a(2373),
                component.selectedCode,
                RegisterComponent.getBindingOf(component)?.passwordEdit?.text?.toString()
                    ?: NativeUtils.a(2373)
            )
        }
    }
}

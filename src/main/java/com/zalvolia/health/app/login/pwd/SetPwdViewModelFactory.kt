/*
 * Returns an InputFormViewModel configured by fragment.isRegister for whatever view model class is
 * requested, cast to T.
 */
package com.zalvolia.health.app.login.pwd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.login3.InputFormViewModel

class SetPwdViewModelFactory(private val fragment: SetPwdFragment):ViewModelProvider.Factory{
    override fun <T : ViewModel> create(c: Class<T>): T {
        return InputFormViewModel(fragment.isRegister) as T
    }
}

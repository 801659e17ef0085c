/*
 * Builds an SmsViewModel from the fragment's isRegister flag whatever modelClass is requested,
 * which is why the result needs an unchecked cast.
 */
package com.zalvolia.health.app.login.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.sms2.SmsViewModel

class RegisterViewModelFactory(private val f: RegisterFragment) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SmsViewModel(f.isRegister) as T
    }

}

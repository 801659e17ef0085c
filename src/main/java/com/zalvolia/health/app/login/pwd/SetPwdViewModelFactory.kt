package com.zalvolia.health.app.login.pwd

import b1.d0_2
import b1.g0_2
import app.login3.InputFormViewModel

class SetPwdViewModelFactory(private val fragment: SetPwdFragment):g0_2.b_2{
    override fun <T : d0_2> a(c: Class<T>): T {
        // This is an unchecked cast: an InputFormViewModel is returned for any requested class.
        return InputFormViewModel(fragment.isRegister()) as T
    }
}

/*
 * Factory lambda that builds a PhoneVerifyViewModel from the fragment's arguments, using
 * Bundle.EMPTY when the fragment has none.
 */
package com.zalvolia.health.app.home.mine.settings.verification

import android.os.Bundle
import app.phoneverify.PhoneVerifyViewModel

class CreateViewModelAction(private val fragment: VerifyMobileDialogFragment) : () -> PhoneVerifyViewModel {
    override fun invoke(): PhoneVerifyViewModel = PhoneVerifyViewModel(fragment.arguments ?: Bundle.EMPTY)
}

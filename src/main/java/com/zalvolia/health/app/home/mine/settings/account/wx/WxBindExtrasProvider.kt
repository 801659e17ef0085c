/*
 * Builds WxBindActivity's PhoneVerifyViewModel from the launching intent's extras; an intent with
 * no extras gets Bundle.EMPTY, so the constructor never receives null.
 */
package com.zalvolia.health.app.home.mine.settings.account.wx

import android.os.Bundle
import app.phoneverify.PhoneVerifyViewModel

internal class WxBindExtrasProvider(
    private val activity: WxBindActivity,
) : () -> PhoneVerifyViewModel {

    override fun invoke(): PhoneVerifyViewModel {
        val extras = activity.intent.extras ?: Bundle.EMPTY
        return PhoneVerifyViewModel(extras)
    }


}

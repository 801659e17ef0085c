/*
 * Ends the email verification screen after a successful bind by showing a success toast unless the
 * activity's verifyFlag is set, then returning RESULT_OK.
 */
package com.zalvolia.health.app.home.mine.profile.email

import android.app.Activity
import com.hangseng.gbawellness.R
import app.health.email.EmailBindRouter
import app.profile2.SuccessToast

class BindSuccessCallback(private val activity: VerifyEmailActivity): EmailBindRouter {

    override fun onBindSuccess() {
        if (!activity.verifyFlag.value) {
            SuccessToast(activity).apply { showTextRes(R.string.bind_successfully) }
        }
        // The result must be set before finish() so that the launching screen receives it.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

}

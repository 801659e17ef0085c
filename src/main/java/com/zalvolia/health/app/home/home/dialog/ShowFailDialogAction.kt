/*
 * Shows an API failure to the user: when invoked, it turns the held ApiException into readable
 * text with getApiErrorMessage and shows that text as a long toast on the activity.
 */
package com.zalvolia.health.app.home.home.dialog

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.common.api.getApiErrorMessage
import app.network.ApiException
import app.ui.Toaster

internal class ShowFailDialogAction(
    private val activity: FragmentActivity,
    private val failCallback: ApiException,
) : () -> Unit {
    override fun invoke() {
        val message = getApiErrorMessage(activity, failCallback)
        Toaster
            .makeToast(activity, message, Toast.LENGTH_LONG)
            .show()
    }
}

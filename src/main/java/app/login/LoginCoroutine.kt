/*
 * Restores a saved session: it reads the stored uid, then asks KeyBox for the token through a
 * callback. With a token it fills SessionManager with token, region and consent, signals entry,
 * and calls onSucceeded. A missing uid or token calls onFailed instead.
 */
package app.login

import android.content.Context
import android.text.TextUtils
import app.common.api.EntranceData
import app.common.api.KeyBox
import app.listeners.SessionManager
import app.ui2.PreferenceHolder
import app.ui2.PreferenceStringReader
import app.ui2.ShowArticleTermsReader
import app.ui2.TokenFetchCallback

fun loginCoroutine(
    context: Context, onFailed: () -> Unit,
    onSucceeded: () -> Unit
) {
    run {
        val region =
            PreferenceHolder(context).read(PreferenceStringReader("uid")) ?: "-1"
        // A missing uid reads as "-1"; that value or an empty one ends the attempt here.
        if (TextUtils.isEmpty(region) || TextUtils.equals("-1", region)) {
            // still no uid was found
            onFailed()
            return@run
        }

        val keyBox = KeyBox(context)
        keyBox.get("token", null, TokenFetchCallback({
            if (TextUtils.isEmpty(it)) {
                // still no token was found
                onFailed()
            } else {
                // Region must be set before the next step, because the preferences name is built
                // from it; uid "42" gives "app-user-sp-42".
                SessionManager.instance.token = it
                SessionManager.instance.region = region
                val cfsJournal =
                    PreferenceHolder(
                        context, "app-user-sp-" + SessionManager.instance.region
                    )
                val consent =
                    cfsJournal.read(ShowArticleTermsReader)
                SessionManager.instance.consentGiven = consent
                EntranceData.FACTORY.getInstance(false).postValue(true)
                onSucceeded()
            }
        }, keyBox))
    }//end of run block
}

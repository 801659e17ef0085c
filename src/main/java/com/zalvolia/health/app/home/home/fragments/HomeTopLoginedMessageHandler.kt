/*
 * Dispatches messages for a HomeTopLoginedFragment by their what code; the first argument is never
 * read. Codes 3, 4, 5 and 8 show the loading footer from the fragment's loadingState before a step
 * reload, which codes 4 and 5 only do when the user is authorized and the setting allows it. Code
 * 18 shows the SSO tips, and any other code is ignored.
 */
package com.zalvolia.health.app.home.home.fragments

import android.os.Message
import android.view.View
import app.health.kit.MelriLixSaveWithRetry
import app.melrilix.MelriLixTypeReader
import app.ui2.EditablePreferences
import com.zalvolia.health.R
import com.zalvolia.health.app.heath.authorization.AuthManagerFragment
import com.zalvolia.health.basic.MelriLixActivity

internal class HomeTopLoginedMessageHandler(
    private val fragment: HomeTopLoginedFragment,
    private val view: View,
) : (Message, Message) -> Unit {

    override fun invoke(
        outer: Message,
        message: Message,
    ) {
        when (message.what) {
            // Code 3 reloads with no checks.
            3 -> {
                fragment.loadingState.run {
                    showGifFoot(drawable)
                }
                fragment.presenter.loadTodaySteps()
            }

            4, 5 -> {
                // requireContext throws if the fragment is no longer attached to a context.
                val context = fragment.requireContext()
                // Reload only when authorized and the health kit setting is enabled
                if (AuthManagerFragment.isAuthorized(context) &&
                    (EditablePreferences(context, "health-kit-setting-sp")
                        .read(MelriLixTypeReader) as Number).toInt() != 0
                ) {
                    // The not-authorized error view is hidden only when the check passes;
                    // otherwise it is left as it is and nothing reloads.
                    view.findViewById<View>(R.id.error_NotAuth).visibility = View.GONE
                    fragment.loadingState.run {
                        showGifFoot(drawable)
                    }
                    fragment.presenter.loadTodaySteps()
                }
            }

            8 -> {
                // Code 8 reloads through a connection callback, HomeTopLoginedRefreshLambda,
                // rather than by calling the presenter directly.
                fragment.loadingState.run {
                    showGifFoot(drawable)
                }
                // Throws ClassCastException if the host activity is not a MelriLixActivity.
                val fragmentActivity = fragment.requireActivity() as MelriLixActivity
                // Passes a refresh callback wrapped in MelriLixSaveWithRetry; the skin is
                // reapplied right after this call returns.
                fragmentActivity.connectMelriLix(true,
                    MelriLixSaveWithRetry(fragmentActivity, HomeTopLoginedRefreshLambda(fragment)))
                fragment.skinBy()
            }

            18 -> {
                fragment.showSSOTips()
            }
        }
    }

}

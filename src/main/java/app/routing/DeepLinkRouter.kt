/*
 * Routes a pending deep link to its target screen once a host activity is available, reading the
 * link's "id" query parameter where the target needs one. Every target is opened through one proxy
 * created from the host activity, and a user counts as logged in when the session token is
 * non-empty. For article and video-corner links, a user without consent sees the terms dialog
 * first, and the target opens from the dialog's continuation. Whichever branch runs, the pending
 * action is cleared at the end.
 */
package app.routing

import android.net.Uri
import android.text.TextUtils
import com.zalvolia.health.app.tier.strategy.dialog.TierStrategyDialogFragment
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.thirdParty.ArticleDetailLoader
import com.zalvolia.health.thirdParty.CallMeHearActivity
import app.listeners.SessionManager
import kotlin.jvm.internal.Lambda
import app.bridge.Y
import app.loginoption.LoginOptionRouter
import app.loginoption.ResultHandler
import app.common.api.IntentProxyFactory
import app.ui.dialog.DialogManager

/**
 * Runs the pending deep link once a [BaseActivity] is ready.
 *
 * Dispatches on [action] to challenge detail, article detail, redemption
 * code input, dynamic detail or video corner detail, then clears the
 * pending deep link.
 */
class DeepLinkRouter(
    @JvmField val uri: Uri?,
    @JvmField val action: String?,
    @JvmField val activity: CallMeHearActivity
) : Lambda<Unit>(1), (BaseActivity) -> Unit {

    /**
     * The handled flag is set before routing, so it is set even when uri or action is null and
     * nothing opens.
     */
    override fun invoke(baseActivity: BaseActivity) {
        CallMeHearActivity.handled = true

        // --- Route by action type ---
        val when_ = IntentProxyFactory.createForActivity(baseActivity, CallMeHearActivity.ActivityRouter::class.java)
        // With no uri, no action, or an action that matches no branch, nothing opens, but the
        // pending action is still cleared below.
        val pendingUri = uri
        if (pendingUri != null) {
            val currentAction = action
            if (currentAction != null) {
                when (currentAction) {
                    "challenge.details" -> {
                        val challengeId = pendingUri.getQueryParameter("id")
                        // A missing or non-numeric id opens challenge 0.
                        when_.openChallengeDetail(challengeId?.toIntOrNull() ?: 0)
                    }
                    "article.details" -> {
                        val articleId = pendingUri.getQueryParameter("id")
                        // A missing id reaches the loader as an empty string, and the callbacks
                        // set below decide what happens with its result.
                        val loader = ArticleDetailLoader(articleId ?: "", baseActivity)
                        // A logged-out user, or a logged-in user without consent, sees the terms
                        // dialog first; only a logged-in user with consent gets the article opened
                        // directly.
                        loader.onLoaded = { result ->
                            val token = SessionManager.instance.token
                            val isLoggedIn = !TextUtils.isEmpty(token)
                            if (isLoggedIn) {
                                val consentGiven = SessionManager.instance.consentGiven
                                if (!consentGiven) {
                                    CallMeHearActivity.showTermsDialog(activity, baseActivity) {
                                        CallMeHearActivity.openArticle(activity, when_, result, articleId)
                                    }
                                } else {
                                    CallMeHearActivity.openArticle(activity, when_, result, articleId)
                                }
                            } else {
                                CallMeHearActivity.showTermsDialog(activity, baseActivity) {
                                    CallMeHearActivity.openArticle(activity, when_, result, articleId)
                                }
                            }
                        }
                        // Ordinal 0 queues the tier strategy dialog for the response's level on
                        // the host; ordinal 1 opens the error page; any other ordinal does
                        // nothing.
                        loader.onLevelMismatch = { outcome, resp ->
                            when (outcome.ordinal) {
                                0 -> {
                                    val dialogHost = baseActivity
                                    val level = resp.data!!.level
                                    DialogManager(dialogHost).enqueue(TierStrategyDialogFragment.newInstance(level, -1))
                                }
                                1 -> {
                                    when_.openErrorPage()
                                }
                            }
                        }
                    }
                    "redemption_code_olive" -> {
                        // A logged-in user gets the promo input at once; otherwise the opener is
                        // wrapped in a ResultHandler as the login option screen's result callback.
                        val openPromo = {
                            when_.openPromoCodeInput()
                        }
                        val token = SessionManager.instance.token
                        if (!TextUtils.isEmpty(token)) {
                            openPromo()
                        } else {
                            IntentProxyFactory.createForContext(baseActivity, LoginOptionRouter::class.java)
                                .setResultCallback(ResultHandler(openPromo))
                        }
                    }
                    "dynamic.details" -> {
                        val token = SessionManager.instance.token
                        if (!TextUtils.isEmpty(token)) {
                            // A missing or non-numeric id becomes -1; for example, "id=12" opens
                            // 12 and "id=abc" opens -1.
                            val dynamicId = pendingUri.getQueryParameter("id")
                            val id = dynamicId?.toIntOrNull() ?: -1
                            when_.openDynamicDetail(id)
                        } else {
                            when_.openLoginOption()
                        }
                    }
                    "privevel.details" -> {
                        // The id is read before the login check; when it is missing, Y.a(746) is
                        // used after the terms dialog and an empty string when consent is already
                        // given.
                        val videoId = pendingUri.getQueryParameter("id")
                        val token = SessionManager.instance.token
                        if (!TextUtils.isEmpty(token)) {
                            val consentGiven = SessionManager.instance.consentGiven
                            if (!consentGiven) {
                                CallMeHearActivity.showTermsDialog(activity, baseActivity) {
                                    val id = videoId ?: Y.a(746)
                                    when_.openPriveVelDetail(id)
                                }
                            } else {
                                val id = videoId ?: ""
                                when_.openPriveVelDetail(id)
                            }
                        } else {
                            when_.openLoginOption()
                        }
                    }
                }
            }
        }

        // --- Clear pending deep-link state ---
        CallMeHearActivity.pendingAction = null
    }
}

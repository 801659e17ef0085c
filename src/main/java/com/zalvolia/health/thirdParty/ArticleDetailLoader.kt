/*
 * Requests an article's details once, when the loader is built, and hands the response to one of
 * two callbacks that the caller sets. With a session token, the constructor starts its request
 * through helper objects that receive this loader. Without a token, it calls loadArticle directly.
 * Both callbacks are nullable fields, so a response that arrives while the matching callback is
 * still null is dropped.
 */
package com.zalvolia.health.thirdParty

import androidx.lifecycle.LifecycleOwner
import app.common.api.ApiCallbackBuilder
import com.zalvolia.retrofit_data.entity.resposne.ArticleDetailResp
import result.bindLifecycle
import result.withDelay
import app.bridge.NativeUtils
import org.koin.core.qualifier.StringQualifier
import app.routing.ArticleDetailFetch
import app.routing.NoOpEventConsumer
import app.routing.UserLevelHandler
import id.AppApiService
import app.listeners.SessionManager

/**
 * Loads an article's details and checks whether its level is accessible.
 *
 * Without a session token, articles whose level is empty or starts with `1`
 * pass; with a token, the level has to start with [level]. Accessible articles
 * go to [onLoaded], others to [onLevelMismatch].
 */
class ArticleDetailLoader(
    private val articleId: String,
    val owner: LifecycleOwner
) {
    var onLoaded: ((ArticleDetailResp) -> Unit)? = null
    var onLevelMismatch: ((reason: LoadOutcome, payload: ArticleDetailResp) -> Unit)? = null
    /**
     * Compared as a decimal string prefix, so level 1 matches a role of "12". With a token and
     * level left at 0, only roles starting with "0" pass.
     */
    var level: Int = 0

    enum class LoadOutcome { LEVEL, REMOVED }

    init {
        val token = SessionManager.instance.token
        if (!token.isNullOrEmpty()) {
            ApiCallbackBuilder(false, ArticleDetailFetch(this))
                .setOnSuccess(UserLevelHandler(this))
                .setOnFail(NoOpEventConsumer)
                .subscribe()
        } else {
            loadArticle()
        }
    }

    fun loadArticle() {
        ApiCallbackBuilder(false, {
            di.LazyInject.get(
                AppApiService::class.java,
                StringQualifier(NativeUtils.decode(5117))
            )
                .getArticleCollectionDetail(articleId)
                .bindLifecycle(owner)
                .withDelay()
        })
            .setOnSuccess { resp ->
                val role = resp.data?.level
                // A null role fails in both branches, so a response without data goes to
                // onLevelMismatch with LEVEL.
                val eligible = if (role != null) {
                    // The token is read again when the response arrives, so a login or logout
                    // after construction changes which rule applies.
                    val token = SessionManager.instance.token
                    if (!token.isNullOrEmpty()) {
                        !role.isNullOrEmpty() && role.startsWith(level.toString())
                    } else {
                        // Without a token, "" and "1x" pass but "2" does not.
                        role.isNullOrEmpty() || role.startsWith("1")
                    }
                } else false
                if (eligible) {
                    onLoaded?.invoke(resp)
                } else {
                    onLevelMismatch?.invoke(LoadOutcome.LEVEL, resp)
                }
            }
            .setOnFail {
                // Any failed request reports REMOVED with an ArticleDetailResp built from null, so
                // the callback gets no article data.
                onLevelMismatch?.invoke(LoadOutcome.REMOVED,
                    ArticleDetailResp(null))
            }
            .subscribe()
    }
}

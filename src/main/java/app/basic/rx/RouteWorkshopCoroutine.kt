/*
 * Shows a loading dialog, loads the article collection detail for routeKey, and routes to the
 * returned article. The request is wrapped in ApiCallbackBuilder. Its success handler routes
 * through ArticleItemRouter, and its fail handler opens the call-me-hear screen. Both handlers
 * dismiss the dialog first.
 */
package app.basic.rx

import app.article.list.ArticleItemRouter
import app.common.api.ApiCallbackBuilder
import app.listeners.SessionManager
import result.ApiResultMapper
import id.AppApiService
import app.ui2.TermsDialogFactory
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.retrofit_data.entity.resposne.ArticleDetailResp
import tier.TierCacheHolder

class RouteWorkshopCoroutine(
    private val dialog: LoadingAnimationDialog,
    private val routeKey: String,
    private val activity: BaseActivity,
    private val resultLazy: Lazy<AppApiService>,
    private val dispatcher: ActionRouter,
    private val callback: ActionRouter.ScreenNavigator,
) {
    fun invokeSuspend() = dialog.show().also {
        ApiCallbackBuilder<ArticleDetailResp> {
            // Without a cached level, fetch it first before loading the detail
            val level = TierCacheHolder.cache.value ?: 0
            // A cached level of 0 takes the same path as an empty cache. For any nonzero level,
            // the detail is requested directly.
            return@ApiCallbackBuilder ApiResultMapper.map<ArticleDetailResp>(if (level == 0) resultLazy.value.getUserLevel().then(LevelRequestHandler(activity, routeKey, resultLazy)) else resultLazy.value.getArticleCollectionDetail(routeKey), activity)
        }.apply {
            setOnSuccess { resp ->
                dialog.dismiss()
                // A success with null data only dismisses the dialog and routes nowhere.
                resp.data?.let { data ->
                    with(dispatcher) {
                        with(ArticleItemRouter(activity)) {
                            if (SessionManager.instance.consentGiven) {
                                routeToArticle("", data.id.toString(), data.type, data.level)
                            } else {
                                // Without consent, routing is deferred to ArticleReportCallback,
                                // which runs when the terms dialog is dismissed.
                                TermsDialogFactory.showHealthTermsDialog(activity = activity, onDismiss = ArticleReportCallback(this, data)).show(activity)
                            }
                        }
                    }
                }
            }
        }.setOnFail {
            dialog.dismiss()
            callback.openCallMeHear()
        }
    }
}

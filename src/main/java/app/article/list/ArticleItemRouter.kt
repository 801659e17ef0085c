/*
 * Decides where a tapped article leads. Type 4 needs a session token and otherwise opens the login
 * option page. Other types are compared against the article's level string and the cached user
 * tier, then open the workshop or article detail. When access fails, the user is sent to login or
 * shown a queued tier dialog. Either constructor sets the activity and dialog manager before the
 * navigator proxy is built lazily on first use.
 */
package app.article.list

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.common.api.IntentProxyFactory
import app.listeners.SessionManager
import app.loginoption.LoginOptionRouter
import app.ui.dialog.DialogManager
import com.zalvolia.health.app.tier.strategy.dialog.TierStrategyDialogFragment
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.retrofit_data.entity.resposne.ArticleListItem
import tier.TierCacheHolder

class ArticleItemRouter : ArticleItemClickListener {
    constructor(fragment: BaseFragment) {
        dialogManager = DialogManager(fragment)
        activity = fragment.requireActivity()
    }

    constructor(activity: BaseActivity) {
        dialogManager = DialogManager(activity)
        this.activity = activity
    }

    /**
     * Assigned in both constructors, so it is set before any routing call.
     */
    private lateinit var activity: FragmentActivity
    private val navigator: ArticleNavigator
        get() = navigatorLazy.value
    /**
     * The lazy block runs on the first navigation, when activity has already been assigned.
     */
    private val navigatorLazy = lazy { IntentProxyFactory.createForActivity<ArticleNavigator>(activity, ArticleNavigator::class.java) }

    override fun onItemClick(item: ArticleListItem) {
        routeToArticle(item.topicEnName, item.id, item.type, item.level)
    }

    /**
     * Assigned in both constructors and used only when a logged-in user's tier does not match the
     * article's level.
     */
    private var dialogManager: DialogManager

    fun routeToArticle(topic: String, articleId: String, type: Int, level: String) {
        if (type == 4) {
            val loginRouter = IntentProxyFactory.createForContext<LoginOptionRouter>(activity, LoginOptionRouter::class.java)
            if (TextUtils.isEmpty(SessionManager.instance.token)) {
                loginRouter.openLoginOptionPage()
            } else {
                navigator.openPriveVel()
            }
        } else {
            // Open when the article has no level, includes level 1, or includes the logged-in user's tier level
            var shouldShow = false
            // The level is matched by substring, so "1" matches both "1,3" and "12". A level of
            // "2,3" with a cached tier of 3 passes at the next check.
            if (TextUtils.isEmpty(level) || level.contains("1")) {
                shouldShow = true
            } else if (!TextUtils.isEmpty(SessionManager.instance.token)) {
                // A missing cached tier becomes 0, so the level matches only if it contains "0".
                val userLevel = TierCacheHolder.cache.value ?: 0
                if (!TextUtils.isEmpty(level) && level.contains(userLevel.toString())) {
                    shouldShow = true
                }
            }
            if (shouldShow) {
                if (type == 3) {
                    // The workshop screen gets only the id, while the article screen also gets the
                    // topic.
                    navigator.openWorkshopDetail(androidx.core.os.bundleOf(app.bridge.Y.a(3487) to articleId))
                } else {
                    navigator.openArticleDetail(androidx.core.os.bundleOf(app.bridge.NativeUtils.getString(4094) to articleId, "topic" to topic))
                }
            } else {
                // A logged-out user goes to LoginActivity, not the login option page used for type
                // 4. A logged-in user gets the tier dialog for this level.
                if (TextUtils.isEmpty(SessionManager.instance.token)) {
                    navigator.openLogin()
                } else {
                    dialogManager.enqueue(TierStrategyDialogFragment.newInstance(level, -1))
                }
            }
        }
    }
}

package app.routing

import com.zalvolia.health.thirdParty.ArticleDetailLoader
import com.zalvolia.retrofit_data.entity.resposne.UserLevelResp
import kotlin.jvm.internal.Lambda

/**
 * Result callback for the user level request.
 *
 * Stores the data of the [UserLevelResp] on the loader and continues loading.
 */
class UserLevelHandler(
    @JvmField val loader: ArticleDetailLoader
) : Lambda<Unit>(1), (UserLevelResp) -> Unit
{
    override fun invoke(resp: UserLevelResp) {
        // The level is stored before loadArticle() so that the continued load sees this response's level.
        loader.level = resp.data
        loader.loadArticle()
    }
}

/*
 * Observable data for a preview screen: point title, content and icon, a discount title, a
 * forum-entry flag, and a recommendation with its navigation target.
 */
package preview

import androidx.databinding.BaseObservable
import app.tier.coupon.TierNavigator

data class PreviewShowData(
    /**积分:标题、内容、图标，折扣标题，是否展示论坛入口*/
    val pointTitle: String,
    val pointContent: String,
    val pointIcon: Int,
    val discountTitle: String,
    val showForum: Boolean,

    /**推荐:标题，内容，跳转路由*/
    val offerTitle: String,
    val offerContent: String,
    val route: TierNavigator
): BaseObservable()

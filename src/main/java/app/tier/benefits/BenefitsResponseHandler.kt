/*
 * Success callback for the benefits request, built with the level that was fetched. It hides
 * loading and picks localized texts and a redirect link by the current locale. It then builds the
 * final link with Base64-encoded query parameters and passes the link and the details to the view.
 * Last, it compares the cached user tier with the fetched level to choose the action button's text
 * and visibility, and the ButtonType stored on the presenter.
 */
package app.tier.benefits

import android.util.Base64
import android.view.View
import com.zalvolia.health.app.tier.benefits.ButtonType
import com.zalvolia.retrofit_data.entity.resposne.MembershipBenefitsResp
import com.hangseng.gbawellness.R
import app.ui2.LocaleManager
import app.ui2.Utils
import tier.TierCacheHolder
import java.util.Locale

internal class BenefitsResponseHandler(
    private val presenter: BenefitsPresenter,
    private val level: Int
) : (MembershipBenefitsResp) -> Unit {
    override fun invoke(resp: MembershipBenefitsResp) {
        presenter.store.view.dismissLoading()
        val data = resp.data
        val currentLevel = level
        val imagineLink = data.imagineLink
        val locale: Locale = LocaleManager.instance?.getLocale() ?: Locale.getDefault()
        // Locale equality is exact, so only these three constants match. For example, en_US or
        // zh_HK give 0, and every text below then falls back to an empty string.
        val langCode = if (locale == Locale.SIMPLIFIED_CHINESE) 1 else if (locale == Locale.TRADITIONAL_CHINESE) 2 else if (locale == Locale.ENGLISH) 3 else 0
        val firstTitle: String = if(langCode == 1) data.firstTitleCn else if(langCode == 2) data.firstTitleTr else if(langCode == 3) data.firstTitleEn else ""
        val secondTitle: String = if(langCode == 1) data.secondTitleCn else if(langCode == 2) data.secondTitleTr else if(langCode == 3) data.secondTitleEn else ""
        val thirdTitle: String = if(langCode == 1) data.thirdTitleCn else if(langCode == 2) data.thirdTitleTr else if(langCode == 3) data.thirdTitleEn else ""
        val description: String = if(langCode == 1) data.descriptionCn else if(langCode == 2) data.descriptionTr else if(langCode == 3) data.descriptionEn else ""
        var redirectLink: String = if(langCode == 1) data.redirectLinkCn else if(langCode == 2) data.redirectLinkTr else if(langCode == 3) data.redirectLinkEn else ""
        var redirectLinkFin: String = ""
        // Level 1 sends the promo code as its own offer parameter and puts the tier inside the
        // encoded params. Other levels put the promo code inside the encoded params. Example:
        // membershipId=7 and promoCode=A1 at level 2 encode membershipId=7&promoCode=A1, which
        // gives link?params=<Base64>.
        if(currentLevel == 1){
            val tier = Utils.mapType(data.level)
            val params = "membershipId=${data.memberShipId}&tier=${tier}"
            // NO_WRAP keeps the encoded value free of line breaks, so it stays one query value.
            redirectLinkFin = "${redirectLink}?offer=${data.promoCode}&params=${Base64.encodeToString(params.toByteArray(), Base64.NO_WRAP)}"
        }else{
            val params = "membershipId=${data.memberShipId}&promoCode=${data.promoCode}"
            redirectLinkFin = "${redirectLink}?params=${Base64.encodeToString(params.toByteArray(), Base64.NO_WRAP)}"
        }
        presenter.store.view.setRedirectLink(redirectLinkFin)
        presenter.store.view.showBenefitDetails(firstTitle, imagineLink, secondTitle, thirdTitle, description, level)

        // btnRes is a val with no initial value, so Kotlin requires every branch to assign it,
        // including the branches that hide the button.
        val btnRes: Int
        var btnVisibility = -1
        // This reads the cached user tier; any value other than 1 to 5 falls to the else branch
        // and hides the button.
        val userLevel = TierCacheHolder.cache.value

        // Levels 1 and 2 always open the website. Tier 1 offers an upgrade for any other level.
        // Tiers 2 and 4 show the coupon view only for level 3, and tiers 3 and 5 for levels 3 and
        // 4. Example: tier 2 with level 4 hides the button.
        when (userLevel) {
            1 -> {
                if (level == 1 || level == 2) {
                    btnRes = R.string.use_immediately
                    presenter.benefitAction = ButtonType.JUMPWEBSITE
                }else{
                    btnRes = R.string.upgrade_now_get_benefits
                    presenter.benefitAction = ButtonType.UPGRADE
                }
            }
            2,4 -> {
                if (level == 1 || level == 2) {
                    btnRes = R.string.use_immediately
                    presenter.benefitAction = ButtonType.JUMPWEBSITE
                }else if (level == 3){
                    btnRes = R.string.view_my_coupon_now
                    presenter.benefitAction = ButtonType.VIEW
                }
                else{
                    btnVisibility = View.GONE
                    btnRes = R.string.view_my_coupon_now
                }
            }
            3,5 -> {
                if (level == 1 || level == 2) {
                    btnRes = R.string.use_immediately
                    presenter.benefitAction = ButtonType.JUMPWEBSITE
                }else if (level == 3 || level == 4){
                    btnRes = R.string.view_my_coupon_now
                    presenter.benefitAction = ButtonType.VIEW
                }
                else{
                    btnVisibility = View.GONE
                    btnRes = R.string.view_my_coupon_now
                }
            }
            else -> {
                btnVisibility = View.GONE
                btnRes = R.string.view_my_coupon_now
            }
        }
        // -1 means no branch hid the button
        presenter.store.view.setActionButton(if (btnVisibility != -1) btnVisibility else View.VISIBLE, btnRes)
    }
}

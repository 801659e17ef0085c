/*
 * Routes taps on the profile screen's entries to navigation actions. Construction binds this one
 * listener to fourteen views found in the component. onClick then dispatches on the tapped view's
 * id to the matching MineNavigator method. Some entries also record a tracking event, and the
 * data-source entry is gated behind authorization. A null view, or an id that matches no branch,
 * does nothing.
 */
package app.mine2

import android.content.Intent
import android.view.View
import androidx.fragment.app.commit
import app.mine.MineNavigator
import com.zalvolia.health.R
import com.zalvolia.health.app.agreement.fragment.ContactUsFragment
import com.zalvolia.health.app.home.mine.MineComponent
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.basic.MelriLixActivity
import com.zalvolia.health.tealium.TrackManager
import com.hangseng.gbawellness.R.id as IdResources
import image.FragmentHelper
import app.bridge.Y
import click.ViewClickBinder

class MineClickListener(
    val component: MineComponent,
    val presenter: MineNavigator,
) : View.OnClickListener {

    /**
     * Binding runs in init, so the component's views must already exist when this listener is
     * constructed. Every view is bound with this same instance as its listener.
     */
    init {
        ViewClickBinder.bindClick(component.findViewById(R.id.btn_MyActivity), this)
        ViewClickBinder.bindClick(component.findViewById(R.id.btn_MyFriends), this)
        ViewClickBinder.bindClick(component.findViewById(R.id.btn_RecommendedPolite), this)
        ViewClickBinder.bindClick(component.findViewById(R.id.btn_Setting), this)
        ViewClickBinder.bindClick(component.findViewById(R.id.btn_SourceManager), this)
        ViewClickBinder.bindClick(component.findViewById(R.id.btn_About), this)
        ViewClickBinder.bindClick(component.findViewById(R.id.btn_Contact), this)

        ViewClickBinder.bindClick(component.findViewById(R.id.entrance_user_level), this)
        ViewClickBinder.bindClick(component.findViewById(R.id.integralClicker), this)
        ViewClickBinder.bindClick(component.findViewById(R.id.couponClicker), this)
        ViewClickBinder.bindClick(component.findViewById(R.id.img_OutBg), this)
        ViewClickBinder.bindClick(component.findViewById(R.id.txt_ProfileCompleteToCollectPoints), this)
        ViewClickBinder.bindClick(component.findViewById(R.id.entrance_points_benefits), this)
        ViewClickBinder.bindClick(component.findViewById(R.id.btn_promo_code), this)
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, so the tap is ignored.
        when (view?.id) {
            IdResources.btn_MyActivity -> {
                presenter.openJoinedChallenges()
            }
            IdResources.btn_MyFriends -> {
                presenter.openMyFriends()
            }
            IdResources.btn_RecommendedPolite -> {
                // A tracking event is recorded before the invitation screen opens.
                TrackManager.getInstance().trackByName(Y.a(4527))
                presenter.openInvitationCode()
            }
            IdResources.btn_Setting -> {
                presenter.openSettings()
            }
            IdResources.btn_SourceManager -> {
                // The event is tracked before the authorization check, so it is recorded even if
                // the screen never opens.
                TrackManager.getInstance()
                    .trackByName("change-data-source","main-tab-my-profile")
                ((FragmentHelper.findFragment(component) as BaseFragment).activity as? MelriLixActivity)?.ensureAuthorized {
                    presenter.openSwitchDataSource()
                }
            }
            IdResources.btn_About -> {
                presenter.openAboutUs()
            }
            IdResources.btn_Contact -> {

                //点击打开 联系我们 页面
                presenter.openWithResult { intent: Intent ->
                    val childFragmentManager = (FragmentHelper.findFragment(component) as BaseFragment).childFragmentManager
                    // The fragment-ktx commit extension wraps the add in a transaction and commits
                    // it.
                    childFragmentManager.commit {
                        add(ContactUsFragment(), null)
                    }
                }
            }
            IdResources.entrance_user_level -> {
                presenter.openTierDetail()
            }
            IdResources.integralClicker -> {
                presenter.openIntegralDetail()
            }
            IdResources.couponClicker -> {
                presenter.openMyCoupons()
            }
            IdResources.img_OutBg ->{
                // The background image and the complete-profile prompt both open the same profile
                // screen.
                presenter.openMyProfile()
            }
            IdResources.txt_ProfileCompleteToCollectPoints ->{
                //完善资料 领积分
                presenter.openMyProfile()
            }
            IdResources.entrance_points_benefits ->{
                // Points are passed as text: an integral of 120 becomes "120", and a missing data
                // object or integral falls back to "0".
                presenter.openPointsBenefits(component.data?.integral?.toString() ?: "0")
            }
            IdResources.btn_promo_code ->{
                presenter.openPromoCodeInput()
            }
        }
    }
}

/*
 * Shows tier cards in a horizontal ViewPager and the matching tier pages in a ViewPager2 below it,
 * and the card pager's listener keeps both on the same position. The TierPresenter loads tier
 * detail and benefits and answers through TierView. showTier builds both pagers from the user's
 * level, showOffers forwards benefits to an activity-scoped TierViewModel, and setTierInfo fills
 * in points on locked cards. Loading runs once the layout is set and runs again whenever message
 * 8888 arrives. The cards array is shared by showTier, setTierInfo and onCardShow, and it stays
 * empty until showTier first runs.
 */
package com.zalvolia.health.app.tier.detail

import app.tier.ui.TierCardPagerAdapter
import app.tier.ui.TierFragmentAdapter
import android.os.Bundle
import android.os.Message
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.zalvolia.health.R
import com.zalvolia.health.app.tier.detail.component.TierCardComponent
import com.zalvolia.health.app.tier.detail.my.MyTierSpringFragment
import com.zalvolia.health.app.tier.detail.unreach.GoldTierFragment
import com.zalvolia.health.app.tier.detail.unreach.SilverTierFragment
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.retrofit_data.entity.resposne.MembershipBeneFitEntranceData
import com.zalvolia.retrofit_data.entity.resposne.TierDetailData
import com.zalvolia.retrofit_data.entity.resposne.TierInfoData
import app.common.api.ApiCallbackBuilder
import app.common.api.showErrorToast
import app.mvp.MvpComponent
import app.network.ApiException
import tier.PresenterObserver
import app.tier.TierCounter
import app.tier.TierInfoFailure
import app.tier.TierInfoRequest
import app.tier.TierInfoSuccess
import app.tier.TierPresenter
import app.tier.TierView
import app.tier.TierViewModel
import tier.TierStyle
import app.ui2.Utils

class TierDetailFragment : BaseFragment(), TierView {

    private val model by lazy {
        TierDetailRepository(this)
    }

    private val presenter by lazy {
        // Passing viewLifecycleOwner means this lazy value must not be read before the fragment
        // has a view, since that getter throws when the view is null.
        TierPresenter(MvpComponent(this, model, null), viewLifecycleOwner)
    }

    /**
     * Because it starts empty, setTierInfo and onCardShow do nothing before the first detail load.
     */
    private var cards = arrayOf<TierCardComponent>()

    private val loadingDialog by lazy {
        LoadingAnimationDialog(requireContext())
    }

    /**
     * Scoped to the activity, so any fragment of the same activity sees the same benefitsData.
     */
    private val offersViewModel : TierViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(TierViewModel::class.java)
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On message 8888 the fragment sends message 2, then repeats the same three load steps as
        // the initial setup below.
        observe { msg, _ ->
            if(msg.what == 8888){
                // user profile update
                sendMessage(Message.obtain(null, 2))
                presenter.loadTierDetail()
                presenter.loadBenefits()
                TierCounter.getInstance().observeNewValues(presenter.scope, PresenterObserver(presenter))
            }
        }

        setContentView(com.hangseng.gbawellness.R.layout.fragment_tier_detail){
            presenter.loadTierDetail()
            presenter.loadBenefits()
            TierCounter.getInstance().observeNewValues(presenter.scope, PresenterObserver(presenter))
        }
    }

    /**
     * Only a locked card whose style matches the tier is changed. For example, setTierInfo(3,
     * info) copies info.nextLevelIntegral onto a locked GOLD card and refreshes its description,
     * and every other card stays as it was.
     */
    override fun setTierInfo(tier: Int, tierInfo: TierInfoData) {
        cards.forEach{
            val integral = tierInfo.nextLevelIntegral
            if(it.locked && ((tier == 2 && it.tier == TierStyle.SILVER) || (tier == 3 && it.tier == TierStyle.GOLD))) {
                it.apply {
                    this.integral = integral
                }.updateTierDescription()
            }
        }
    }

    override fun showError(apiException: ApiException) {
        showErrorToast(requireContext(), apiException)
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun showOffers(data: MembershipBeneFitEntranceData) {
        offersViewModel.benefitsData.postValue(data)
    }

    override fun showTier(detailData: TierDetailData) {
        val view = view
        val fragments = mutableListOf<Fragment>(
        ).also {
            // This is a var because level 4 overrides it with -1 below.
            var expiryTime = detailData.getExpiryTime()
            val invite = detailData.tierInfo.nextLevelIntegral
            // The level decides how many cards and pages appear: level 1 gives three, 2 or 4 give
            // two, and 3 or 5 give one. Any other level leaves cards as it was and the page list
            // empty.
            when(detailData.level){
                1 -> {
                    // The own-tier card is unlocked and carries the expiry and next-level points,
                    // while the two higher cards are created locked.
                    cards = arrayOf(
                            TierCardComponent(requireContext(), TierStyle.BRONZE, false, detailData.integral, expiryTime, invite),
                            TierCardComponent(requireContext(), TierStyle.SILVER_SP, true, detailData.integral, 0),
                            TierCardComponent(requireContext(), TierStyle.GOLD_SP, true, detailData.integral, 0)
                    )
                    it.addAll(arrayOf(MyTierSpringFragment.newInstance(detailData), SilverTierFragment(), GoldTierFragment()))
                }
                // Level 4 differs from level 2 only in the SILVER_SP style and an expiry of -1.
                2, 4 -> {
                    var tier = TierStyle.SILVER
                    if(detailData.level == 4){
                        tier = TierStyle.SILVER_SP
                        expiryTime = -1
                    }
                    cards = arrayOf(
                            TierCardComponent(requireContext(), tier, false, detailData.integral, expiryTime, invite, detailData.invitationKey),
                            TierCardComponent(requireContext(), TierStyle.GOLD_SP, true, detailData.integral, 0)
                    )
                    it.addAll(arrayOf(MyTierSpringFragment.newInstance(detailData), GoldTierFragment()))
                }
                // Level 5 differs from level 3 only in the GOLD_SP style, and no locked card is
                // added.
                3, 5 -> {
                    val f = TierStyle.GOLD
                    var tier = f
                    if(detailData.level == 5){
                        tier = TierStyle.GOLD_SP
                    }
                    cards = arrayOf(
                            TierCardComponent(requireContext(), tier, false, detailData.integral, expiryTime, invite, detailData.invitationKey)
                    )
                    it.addAll(arrayOf(MyTierSpringFragment.newInstance(detailData)))
                }
            }
        }.toTypedArray()
        // The !! throws if showTier runs while the fragment has no view.
        view!!.findViewById<ViewPager>(R.id.vp_card).run{
            adapter = TierCardPagerAdapter(cards)
            pageMargin = Utils.dpToPx(context, 10f)
            // Keeps every card page alive, so paging back does not rebuild card views.
            offscreenPageLimit = cards.size
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener(){
                // This is the only way the content pager moves, because it ignores swipes below.
                // Selecting card 1 shows fragment 1.
                override fun onPageSelected(position: Int) {
                    this@TierDetailFragment.view!!.findViewById<ViewPager2>(R.id.vp_content).apply {
                        currentItem = position
                    }
                    onCardShow(position)
                }
            })
        }
        view.findViewById<ViewPager2>(R.id.vp_content).run{
            isUserInputEnabled = false
            adapter = TierFragmentAdapter(this@TierDetailFragment, fragments)
            offscreenPageLimit = fragments.size
        }
    }

    /**
     * Fetches tier info on demand, only for a locked card whose integral is below 0. The size
     * check guards against a position from a listener attached before cards was replaced by a
     * shorter array.
     */
    private fun onCardShow(position: Int) {
        if(position < cards.size){
            val card = cards[position]
            if(card.locked && card.integral < 0) {
                when(card.tier){
                    // Tiers 2 and 3 here are the same numbers that setTierInfo matches against
                    // SILVER and GOLD.
                    TierStyle.SILVER -> ApiCallbackBuilder(false, TierInfoRequest(presenter, 2)).apply {
                        onSuccess = TierInfoSuccess(presenter, 2)
                        onFail = TierInfoFailure(presenter)
                    }.subscribe()
                    TierStyle.GOLD -> ApiCallbackBuilder(false, TierInfoRequest(presenter, 3)).apply {
                        onSuccess = TierInfoSuccess(presenter, 3)
                        onFail = TierInfoFailure(presenter)
                    }.subscribe()
                    else -> {}
                }
            }
        }
    }
}

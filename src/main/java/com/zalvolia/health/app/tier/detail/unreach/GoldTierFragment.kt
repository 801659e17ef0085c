/*
 * Previews the gold tier. onCreateView inflates the binding and keeps it in a lateinit field.
 * onViewCreated, which the fragment lifecycle runs afterwards, fills that binding with a
 * PreviewShowData built from the gold strings, the gold point icon, a true flag and a navigator
 * proxy. It also sets level 999 and the activity-shared TierViewModel.
 */
package com.zalvolia.health.app.tier.detail.unreach

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.zalvolia.health.basic.BaseFragment
import com.hangseng.gbawellness.R
import app.binding.TierDetailBaseBinding
import app.tier.coupon.TierNavigator
import preview.PreviewShowData
import app.common.api.IntentProxyFactory
import app.tier.TierViewModel

/**
 * 金级会员预览
 */
class GoldTierFragment : BaseFragment() {

    private val offersViewModel: TierViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(TierViewModel::class.java)
    }

    /**
     * This is assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataBinding: TierDetailBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding =
            TierDetailBaseBinding.inflate(inflater, container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.lifecycleOwner = this@GoldTierFragment

        val title1 = getString(R.string.tier_activity_point_x5)
        val content1 = getString(R.string.tier_preview_activity_point_gold)
        val tip = getString(R.string.tier_limited_offers_for_gold)
        val title2 = getString(R.string.tier_preview_offer_title_gold)
        val content2 = getString(R.string.tier_preview_offer_content_gold)
        val routeDelegate = IntentProxyFactory.createForFragment(this@GoldTierFragment,TierNavigator::class.java)
        // The arguments follow PreviewShowData's positional order. The boolean is true here, while
        // the silver preview passes false.
        val upgradeGuide = PreviewShowData(title1,content1,R.mipmap.icon_tier_gold_point,tip,true,title2,content2,routeDelegate)

        dataBinding.apply {
            this.upgradeGuide = upgradeGuide
            // The gold preview binds 999 here, and the silver preview binds 998.
            level = 999
            tier = offersViewModel
        }
    }
}

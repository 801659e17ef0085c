/*
 * Previews the silver tier with the same binding layout as the gold preview, but does all the
 * setup inside onCreateView. It builds a PreviewShowData from the silver strings, the silver point
 * icon, a false flag and a navigator proxy. It then binds that data together with level 998 and
 * the activity-shared TierViewModel.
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
 * 银级会员预览
 */
class SilverTierFragment : BaseFragment() {

    private val offersViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(TierViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding stays a local value with no field, because nothing outside onCreateView
        // reads it again.
        val dataBinding = TierDetailBaseBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            lifecycleOwner = this@SilverTierFragment

            val title1 = getString(R.string.tier_activity_point_x2)
            val content1 = getString(R.string.tier_preview_activity_point_silver)
            val tip = getString(R.string.tier_limited_offers_for_silver)
            val title2 = getString(R.string.tier_preview_offer_title_silver)
            val content2 = getString(R.string.tier_preview_offer_desc_silver)
            val routeDelegate = IntentProxyFactory.createForFragment(this@SilverTierFragment,TierNavigator::class.java)
            val upgradeGuide = PreviewShowData(title1,content1,R.mipmap.icon_tier_silver_point,tip,false,title2,content2,routeDelegate)

            this.upgradeGuide = upgradeGuide
            level = 998
            // This is the same activity-scoped TierViewModel instance that the other tier
            // fragments in this activity obtain.
            tier = offersViewModel
        }
        return dataBinding.root
    }
}

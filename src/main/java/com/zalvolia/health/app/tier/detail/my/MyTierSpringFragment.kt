/*
 * Shows the detail of the user's current tier. newInstance stores a TierDetailData in the
 * arguments under a decoded key, and onCreateView reads it back with the same key. The data then
 * fills the binding's description, milestones, level, remaining-days label and upgrade guide.
 * Milestone taps go through a navigator proxy, and the TierViewModel is shared at activity scope.
 */
package com.zalvolia.health.app.tier.detail.my

import app.bridge.Y
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.retrofit_data.entity.resposne.TierDetailData
import com.hangseng.gbawellness.R
import app.binding.TierDetailBinding2
import app.tier.coupon.TierNavigator
import app.bridge.NativeUtils
import app.common.api.IntentProxyFactory
import app.tier.TierViewModel

class MyTierSpringFragment : BaseFragment() {

    companion object {
        fun newInstance(data: TierDetailData): MyTierSpringFragment {
            return MyTierSpringFragment().apply {
                arguments = Bundle().apply {
                    // This key has to match the one read in onCreateView, so both places call
                    // decode with the same number.
                    val key = NativeUtils.decode(2613)
                    putParcelable(key, data)
                }
            }
        }
    }

    /**
     * 路由组件
     */
    private val routing : TierNavigator by lazy {
        IntentProxyFactory.createForFragment(this@MyTierSpringFragment,TierNavigator::class.java)
    }
    /**
     * Because it is scoped to the activity, every fragment that gets TierViewModel this way in the
     * same activity shares one instance.
     */
    private val offersViewModel : TierViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(TierViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = TierDetailBinding2.inflate(
        inflater,
        container,
        false
    ).apply binding@{
        lifecycleOwner = this@MyTierSpringFragment
        tierInfo = routing
        (arguments?.getParcelable<TierDetailData>(NativeUtils.decode(2613)))?.apply {
            setDescription(if (tierInfo.couponType == 2){
                //现金兑换活动
                getString(R.string.tier_cash_coupon_exchange_activity)
            }else{
                //折扣券兑换活动
                getString(R.string.tier_discount_coupon_exchange_activity)
            })
            // The milestones are copied into a new ArrayList. A voucherStatus of 3 opens the
            // coupon detail with only the milestone id. Any other status also passes the coupon
            // id, true, and the item parcelled into a Bundle.
            milestoneView.setMilestones(ArrayList(mileStones),integral){item->
                if (item.voucherStatus == 3){
                    routing.openCouponDetail(milestoneId = item.id)
                }else{
                    routing.openCouponDetail(item.couponId,item.id,true,Bundle().apply { putParcelable(Y.a(2763), item) })
                }
            }
            guidesView.visibility = View.GONE
            // The qualifier is needed to write the binding's level from inside the data object's
            // apply block.
            this@binding.level = level
            label = getString(R.string.tier_integral_remain_days,integralRemainDays)
            upgradeGuide = offersViewModel
        }
    }.root
}

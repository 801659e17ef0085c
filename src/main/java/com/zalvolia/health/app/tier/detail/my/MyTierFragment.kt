/*
 * Shows a member's tier detail from the TierDetailData passed in the "DATA" argument and reacts to
 * taps on its coupon milestones. onCreateView binds the data into TierDetailBinding2 and sends
 * each tapped milestone down a branch picked by its received code: open the coupon detail, request
 * the coupon through the presenter, show its description, or show a sold-out or not-started
 * prompt. The presenter wraps this fragment together with its data source, and it calls back into
 * the overridden showLoading, hideLoading, showCouponDesc, showErrorTips and couponReceived
 * methods. The lazy fields call requireContext or requireActivity, so they must first be read
 * while the fragment is attached.
 */
package com.zalvolia.health.app.tier.detail.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.TierDetailBinding2
import app.common.api.ApiCallbackBuilder
import app.common.api.IntentProxyFactory
import app.common.api.StateHolder
import app.common.api.isErrorCode
import app.common.api.showErrorToast
import app.dialog.listeners.PromptDialogBuilder
import app.mvp.MvpComponent
import app.network.ApiException
import app.tier.TierViewModel
import app.tier.coupon.CouponDescLoader
import app.tier.coupon.ReceiveCouponErrorHandler
import app.tier.coupon.ReceiveCouponRequest
import app.tier.coupon.ReceiveCouponSuccessHandler
import app.tier.coupon.TierCouponUseCases
import app.tier.coupon.TierNavigator
import app.tier.coupon.ViewClickUtils
import app.ui2.HtmlFormatter
import com.zalvolia.health.app.tier.coupon.dialog.ReceiveCouponDialog
import com.zalvolia.health.app.tier.detail.component.TierMilestoneComponent
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.health.tealium.TrackManager
import com.zalvolia.retrofit_data.entity.resposne.ReceivedCouponData
import com.zalvolia.retrofit_data.entity.resposne.TierDetailData
import com.zalvolia.retrofit_data.entity.resposne.TierMilestoneItem
import com.hangseng.gbawellness.R
import kotlinx.coroutines.launch

class MyTierFragment : BaseFragment(), ViewClickUtils {

    companion object

    private val model by lazy { MyTierCouponDataSource(this) }

    private val routing by lazy { IntentProxyFactory.createForFragment(this, TierNavigator::class.java) }

    /**
     * The presenter holds this fragment as its view, and the received-code 3 branch reads that
     * view back from presenter.component.
     */
    private val presenter by lazy { TierCouponUseCases(MvpComponent(this, model)) }

    /**
     * Built on first showLoading, so that call must come after the fragment is attached to a
     * context.
     */
    private val loadingDialog by lazy { LoadingAnimationDialog(requireContext()) }

    /**
     * Scoped to the activity, so every fragment in the same activity gets the same TierViewModel
     * instance; it is bound as upgradeGuide.
     */
    private val offersViewModel by lazy { ViewModelProviders.of(requireActivity()).get(TierViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TierDetailBinding2.inflate(
            inflater,
            container,
            false)
        binding.view = this
        binding.tierInfo = routing
        // With no "DATA" argument only view and tierInfo are bound, and the returned layout shows
        // no tier data.
        val data = arguments?.getParcelable<TierDetailData>("DATA")

        if (data != null) {
            // couponType 2 selects the cash-coupon subtitle; any other value, such as 1, falls
            // back to the discount-coupon subtitle.
            binding.subtitle = if (data.tierInfo.couponType == 2)
                getString(R.string.tier_cash_coupon_exchange_activity) else
                getString(R.string.tier_discount_coupon_exchange_activity)

            // The lambda gets the tapped milestone item; received values outside 1 to 5 match no
            // branch and do nothing.
            binding.milestoneView.setMilestones(data.mileStones, data.integral) {
                when (it.received) {
                    1 -> routing.openCouponDetail(couponId = it.id)
                    2 -> {
                        TrackManager.instance.trackByName("membership-tier-coupon-collect-event")
                        // The tier's coupon type is read here so the success handler can pass it
                        // on to couponReceived.
                        val couponType = data.tierInfo.couponType
                        ApiCallbackBuilder(false, ReceiveCouponRequest(presenter, it)).apply {
                            onSuccess(ReceiveCouponSuccessHandler(presenter, it, couponType))
                            onError(ReceiveCouponErrorHandler(presenter))
                            execute()
                        }
                    }
                    3 -> {
                        val useCases = presenter
                        val scope = lifecycleScope
                        val view = useCases.component.view
                        // Already parsed descriptions are shown directly, others are loaded first
                        if (it.isParsed) view.showCouponDesc(it)
                        else scope.launch(block = CouponDescLoader(view, it, null))
                    }
                    4 -> showSoldOutDialog()
                    5 -> showNotStartDialog()
                }
            }

            // Levels 4 and 5 hide the upgrade guides; for example, level 3 keeps them visible.
            binding.guidesView.visibility =
                if (data.level == 4 || data.level == 5) View.GONE else View.VISIBLE
            binding.level = data.level
            binding.label =
                getString(R.string.tier_integral_remain_days, data.integralRemainDays)
            binding.upgradeGuide = offersViewModel
        }

        return binding.root
    }

    /**
     * Each prompt closes with dismissAllowingStateLoss, so tapping confirm still works after the
     * fragment's state has been saved.
     */
    private fun showNotStartDialog() {
        PromptDialogBuilder().apply {
            showWithDefaults(getString(R.string.tier_coupon_coming_soon_title))
            setContent(getString(R.string.tier_coupon_coming_soon_content))
            setConfirmButton(getString(R.string.btn_understand)) {
                it.dismissAllowingStateLoss()
            }
            show(childFragmentManager)
        }
    }

    private fun showSoldOutDialog() {
        PromptDialogBuilder().apply {
            showWithDefaults(getString(R.string.tier_coupon_sold_out_title))
            setContent(getString(R.string.tier_coupon_sold_out_content))
            setConfirmButton(getString(R.string.btn_understand)) {
                it.dismissAllowingStateLoss()
            }
            show(childFragmentManager)
        }
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun showCouponDesc(item: TierMilestoneItem) {
        PromptDialogBuilder().apply {
            showWithDefaults(item.couponName)
            // The description is formatted as HTML before it is shown as the prompt's content.
            setContent(HtmlFormatter.format(item.description, null, false))
            setConfirmButton(getString(R.string.btn_understand)) {
                it.dismissAllowingStateLoss()
            }
            show(childFragmentManager)
        }
    }

    override fun showErrorTips(apiException: ApiException) {
        // An error matching code 100807 reuses the sold-out prompt; every other error is shown as
        // a toast.
        if (isErrorCode(100807, apiException))
            showSoldOutDialog() else requireContext().showErrorToast(apiException)
    }

    override fun couponReceived(item: TierMilestoneItem, couponData: ReceivedCouponData, type: Int) {
        // Each safe call stops without error if the view is gone or an id is not found;
        // notifyDataSetChanged then redraws every row of the coupon list.
        view?.findViewById<TierMilestoneComponent>(com.zalvolia.health.R.id.component_milestone)
            ?.findViewById<RecyclerView>(com.zalvolia.health.R.id.rv_coupon)
            ?.adapter?.notifyDataSetChanged()

        StateHolder.createBooleanData(null).flag = true
        val dialog = ReceiveCouponDialog()
        val bundle = Bundle()
        // The dialog reads these three values back under the keys "data", "content" and "type".
        bundle.putParcelable("data", item)
        bundle.putParcelable("content", couponData)
        bundle.putInt("type", type)
        dialog.arguments = bundle
        // commitAllowingStateLoss lets the dialog be added even after the state has been saved, at
        // the cost of losing it if the state is restored.
        childFragmentManager.beginTransaction()
            .add(dialog, "dialog")
            .commitAllowingStateLoss()
    }
}

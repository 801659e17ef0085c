/*
 * Shows the tier strategy screen for a level read from the fragment arguments, in a view and
 * presenter split. onCreate sets the view model's gold flag. onCreateView binds the layout, view
 * model and a Navigator proxy, wires the click handlers and sets up two RecyclerViews.
 * onActivityCreated asks the presenter to fetch copy for a pair of levels. Results come back
 * through the TierStrategyView methods showData and showError, and showData refills the two
 * backing lists in place and notifies their adapters.
 */
package com.zalvolia.health.app.tier.strategy.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import click.setOnClick
import com.zalvolia.health.app.tier.strategy.dialog.TierCodeIntroduceFragment
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.retrofit_data.entity.request.TierStrategyReq
import com.zalvolia.retrofit_data.entity.resposne.TierStrategyData
import com.zalvolia.retrofit_data.entity.resposne.TierStrategyItem
import app.common.api.ApiCallbackBuilder
import app.common.api.IntentProxyFactory
import app.common.api.showErrorToast
import app.binding.TierStrategyBaseBinding
import app.network.ApiException
import app.bridge.Y
import app.ui2.Utils
import app.ui2.TextViewBinder
import app.tier.click.FetchStrategyFunction
import app.tier.click.Navigator
import app.tier.click.ShowDataCallback
import app.tier.click.ShowErrorCallback
import app.tier.click.TierStrategyAdapter
import app.tier.click.TierStrategyPresenter
import app.tier.click.TierStrategyView
import app.tier.click.TierStrategyViewModel

class TierStrategyFragment : BaseFragment(), TierStrategyView {

    private val viewModel: TierStrategyViewModel by viewModels()

    /**
     * Falls back to 0 when there are no arguments, and getInt also gives 0 when the key is absent.
     */
    private val level: Int by lazy { arguments?.getInt(Y.a(1084)) ?: 0 }

    private val model: TierStrategyRemoteSource by lazy { TierStrategyRemoteSource(this) }

    /**
     * Reading presenter first builds the remote source, which is given this fragment.
     */
    private val presenter: TierStrategyPresenter by lazy {
        TierStrategyPresenter(
            view = this,
            model = model,
            level = level
        )
    }

    private val navRoute: Navigator by lazy { IntentProxyFactory.createForFragment(this, Navigator::class.java) }

    /**
     * Each adapter is built with one of these lists, and showData refills these same lists before
     * it notifies the adapters.
     */
    private val list = arrayListOf<TierStrategyItem>()
    private val codeList = arrayListOf<TierStrategyItem>()

    private val tierAdapter: TierStrategyAdapter by lazy { TierStrategyAdapter(list) }
    private val codeAdapter: TierStrategyAdapter by lazy { TierStrategyAdapter(codeList) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Levels above 2 set gold to true; for example, level 2 gives false and level 5 gives
        // true.
        viewModel.gold.value = level > 2
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding: TierStrategyBaseBinding = TierStrategyBaseBinding.inflate(
            inflater, container, false
        )
        // With the view's lifecycle owner, bound LiveData stops updating when the view is
        // destroyed, even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.eventHandler = navRoute
        // Reads back the text the layout already set, runs it through html2Text and applies the
        // result; appending an empty string adds nothing.
        binding.tvTierTitle.also { textView ->
            TextViewBinder.applyText(textView, Utils.html2Text(with(StringBuilder("")) {
                append(textView.text).append("").toString()
            }))
        }

        binding.tvDescription.also { textView ->
            TextViewBinder.applyText(textView, Utils.html2Text(with(StringBuilder("")) {
                append(textView.text).append("").toString()
            }))
        }

        // Container id 0 adds the dialog fragment to the child manager without placing it in a
        // view, and the commit adds no back stack entry.
        binding.tvDescription.setOnClick {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            val fragmentContainerLayout = TierCodeIntroduceFragment()
            fragmentTransaction.add(0, fragmentContainerLayout, null)
            fragmentTransaction.commit()
        }

        // Each card navigates and then finishes the host activity, so Back does not return to this
        // screen.
        binding.topCard.root.setOnClick {
            navRoute.openHotChallenge()
            activity?.finish()
        }

        binding.bottomCard.root.setOnClick {
            // Level 2 opens branch booking; every other level, including 0 from missing arguments,
            // opens the insurance route.
            when {
                level == 2 -> navRoute.openBranchBooking()
                else -> navRoute.openHsInsurance()
            }
            activity?.finish()
        }

        binding.tvTierTitle.setOnClick {
            // Always opens the strategy screen for level 3, whatever the current level.
            navRoute.openTierStrategy(3)
            activity?.finish()
        }

        binding.rvRight.apply {
            // With nested scrolling turned off, the lists move with their scrolling parent instead
            // of scrolling on their own.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
            adapter = tierAdapter
        }

        binding.rvCode.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
            adapter = codeAdapter
        }

        return binding.root

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        with(presenter) {
            // Levels 3 and 5 request the pair (3, 5); any other level, for example 4 or 0,
            // requests (2, 4).
            val request = when (level) {
                3, 5 -> TierStrategyReq(3, 5)
                else -> TierStrategyReq(2, 4)
            }

            // Here this is still the presenter, while inside apply it is the builder, which is why
            // the callbacks use this@with; nothing is sent until subscribe.
            ApiCallbackBuilder(false, FetchStrategyFunction(this, request)).apply {
                setOnSuccess(ShowDataCallback(this@with))
                setOnFail(ShowErrorCallback(this@with))
            }.subscribe()
        }
    }

    override fun showData(data: TierStrategyData) {

        with(viewModel) {
            // Only the next level's integral goes to the view model; the rest of the response
            // feeds the two lists.
            integral.value = data.tierInfo.nextLevelIntegral
        }

        // Clear then addAll, so a response with an empty list leaves that section empty, not
        // showing stale rows.
        this.list.apply {
            clear()
            addAll(data.copyWriting)
        }
        this@TierStrategyFragment.tierAdapter.notifyDataSetChanged()

        this.codeList.apply {
            clear()
            addAll(data.enjoyCopywriting)
        }
        this@TierStrategyFragment.codeAdapter.notifyDataSetChanged()
    }

    /**
     * requireContext throws if the fragment is detached when the error arrives.
     */
    override fun showError(ex: ApiException) {
        showErrorToast(requireContext(), ex)
    }

    companion object

}

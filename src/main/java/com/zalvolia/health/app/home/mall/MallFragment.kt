/*
 * Shows a pull-to-refresh list of e-shop entries. onCreate inflates the layout with a callback
 * that sets up the toolbar, attaches the adapter, starts the first load and binds refreshing. Each
 * load runs FetchEshopInfoLambda through ApiCallbackBuilder with an EshopInfoHolder presenter,
 * which pairs this fragment as the EshopInfoView with a MallShopInfoSource model. The presenter
 * reports back through updateListInfo, showErrorMsg and dismissLoading. The list reloads each time
 * the fragment is shown again, and both the adapter's view-all click and a request-1 OK result
 * open EShopRouterFragment.
 */
package com.zalvolia.health.app.home.mall

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baoyz.widget.PullRefreshLayout
import com.zalvolia.health.app.home.mall.router.EShopRouterFragment
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.retrofit_data.entity.resposne.EshopInfo
import com.hangseng.gbawellness.R
import app.common.api.ApiCallbackBuilder
import app.common.api.LoadingController
import app.common.api.ToolbarHelper
import app.common.api.getApiErrorMessage
import app.eshop.EshopAdapter
import app.eshop2.EshopInfoErrorHandler
import app.eshop2.EshopInfoHolder
import app.eshop2.EshopInfoSuccessHandler
import app.eshop2.EshopInfoView
import app.eshop2.FetchEshopInfoLambda
import app.activity.bindRefresh
import app.mvp.MvpComponent
import app.network.ApiException
import app.bridge.Y
import app.ui.Toaster

class MallFragment : BaseFragment(), EshopInfoView {
    private val adapterDefault by lazy { EshopAdapter() }

    /**
     * requireContext() throws when the fragment is not attached, so the first show or hide must
     * happen while it is attached.
     */
    private val loadingProgram by lazy { LoadingController(requireContext(), this) }

    /**
     * presenter reads model, which is declared below it; this works because both are lazy and are
     * only built on first use.
     */
    private val presenter by lazy {
        EshopInfoHolder(MvpComponent(this, model, null))
    }

    private val model by lazy {
        MallShopInfoSource(this)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_mall) { view ->
            ToolbarHelper(
                (activity as BaseActivity),
                view.findViewById<View>(com.zalvolia.health.R.id.toolBar) as Toolbar,
                false
            )
                .setTitleRes(R.string.e_shop)

            initShopList()
            // Only this first load shows the loading indicator; later loads from onHiddenChanged
            // call loadingShopInfo directly and show none.
            loadShopData()

            bindRefresh(
                view.findViewById<PullRefreshLayout>(com.zalvolia.health.R.id.pullRefreshLayout),
                MallRefreshHandler(this)
            )

        }

    }

    private fun initShopList() {
        requireView().findViewById<RecyclerView>(com.zalvolia.health.R.id.recycler_shop_list)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adapterDefault
        }
        // Every view-all click launches a new router fragment.
        adapterDefault.onViewAllClick = { getQHMSUrl() }
    }

    private fun loadShopData() {
        showLoading()
        loadingShopInfo()
    }

    fun loadingShopInfo() {
        // Reading the lazy property once here builds the presenter on the first call, and the
        // action and both handlers then get the same instance.
        val presenter = presenter
        ApiCallbackBuilder(false, FetchEshopInfoLambda(presenter)).apply {
            onSuccess(EshopInfoSuccessHandler(presenter))
            onFail(EshopInfoErrorHandler(presenter))
            subscribe()
        }
    }

    private fun getQHMSUrl() {
        EShopRouterFragment.launch(childFragmentManager, Y.a(3036))
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun updateListInfo(data: List<EshopInfo>) {
        // Any exception is swallowed, for example requireView() throwing once the view is gone;
        // the list is then left unchanged.
        try {
            requireView().findViewById<PullRefreshLayout>(com.zalvolia.health.R.id.pullRefreshLayout)
                .setRefreshing(false)
            // Clearing before addAll replaces the whole list, so an empty data list empties the
            // screen.
            adapterDefault.shopList.clear()
            adapterDefault.shopList.addAll(data)
            adapterDefault.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    override fun showErrorMsg(apiException: ApiException) {
        // Unlike updateListInfo, this has no try block, so requireView() throws here if the view
        // no longer exists.
        requireView().findViewById<PullRefreshLayout>(com.zalvolia.health.R.id.pullRefreshLayout)
            .setRefreshing(false)
        Toaster.makeToast(requireContext(), getApiErrorMessage(requireContext(), apiException), 1)
            .show()
    }


    override fun dismissLoading() {
        loadingProgram.hide()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1 with RESULT_OK reopens the router; any other result is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getQHMSUrl()
        }
    }

    fun showLoading() {
        loadingProgram.show()
    }

    @Synchronized
    override fun onHiddenChanged(hidden: Boolean) {
        try {
            super.onHiddenChanged(hidden)
            // Only the switch to visible reloads. Any exception from super or from starting the
            // load is swallowed.
            if (hidden == false) {
                loadingShopInfo()
            }
        } catch (e: Exception) {

        }

    }

}

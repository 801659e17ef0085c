/*
 * Lists the member's coupons of one status. The status is read lazily from the arguments and
 * handed to both the presenter and the list adapter. The fetch is wired up only once the view
 * exists. The presenter gets results through the fetcher and handlers, then calls back showList or
 * showError on this fragment.
 */
package com.zalvolia.health.app.tier.coupon.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge.Y
import app.common.api.ApiCallbackBuilder
import app.common.api.showErrorToast
import app.coupon.CouponListAdapter
import app.coupon.CouponListErrorHandler
import app.coupon.CouponListFetcher
import app.coupon.CouponListPresenter
import app.coupon.CouponListSuccessHandler
import app.coupon.CouponListView
import app.network.ApiException
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.retrofit_data.entity.resposne.MyCouponItem

/**
 * One page of MyCouponActivity: the coupons of the status that CouponPagerAdapter passes (1 to 3).
 */
class MyCouponFragment : BaseFragment(), CouponListView {

    /**
     * A bundle without the key gives 0, not 1. The fallback 1 applies only when the fragment has
     * no arguments at all.
     */
    private val status: Int by lazy { arguments?.getInt(Y.a(2880)) ?: 1 }

    /**
     * The presenter is built lazily with the already-resolved status. The repository gets this
     * fragment so it can tie its calls to it.
     */
    private val presenter: CouponListPresenter by lazy {
        CouponListPresenter(this, MyCouponRepository(this), status)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BaseFragment runs this block in onViewCreated, so the request is made again each time
        // the view is recreated, for example after returning from the back stack.
        setContentView(com.hangseng.gbawellness.R.layout.fragment_my_coupon) {
            // Both handlers are attached inside apply, before subscribe is called.
            ApiCallbackBuilder(false, CouponListFetcher(presenter)).apply {
                setOnSuccess(CouponListSuccessHandler(presenter))
                setOnFail(CouponListErrorHandler(presenter))
            }.subscribe()
        }
    }

    override fun showError(exception: ApiException) {
        showErrorToast(requireContext(), exception)
    }

    override fun showList(coupons: List<MyCouponItem>) {
        // A result can arrive after the view is gone. The list is then dropped instead of touching
        // views that no longer exist.
        val view = view ?: return
        view.findViewById<RecyclerView>(R.id.rv_coupon).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CouponListAdapter(coupons, status)
        }
        // An empty list shows the empty label, for example when there are zero coupons of status
        // 2. Any other list hides it.
        view.findViewById<View>(R.id.tv_empty).visibility = if (coupons.isEmpty()) View.VISIBLE else View.GONE
    }
}

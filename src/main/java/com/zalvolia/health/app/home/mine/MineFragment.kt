/*
 * Builds the "mine" tab. Once the layout is set, it titles the toolbar, adds a message entrance to
 * the toolbar's actions, wires the observers and pull-to-refresh, and may show a coupon dialog.
 * Several sources lead to the same MineComponent.loadData reload: an entrance flag, a boolean
 * state, messages with what 1 or 2, and profile edits, which are turned into what-2 messages. Each
 * reload gets a stopper callback that clears the refresh spinner.
 */
package com.zalvolia.health.app.home.mine

import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import id.AppApiService
import com.baoyz.widget.PullRefreshLayout
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.app.home.home.dialog.UnusedCouponDialogFragment
import com.zalvolia.health.app.msg.entrance.MessageEntranceComponent
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseFragment
import com.hangseng.gbawellness.R
import app.common.api.ApiCallBuilder
import app.common.api.EntranceData
import app.common.api.StateHolder
import app.common.api.ToolbarHelper
import app.ui.dialog.DialogManager
import apiclient.ApiClientFactory
import app.bridge.Y
import app.profile2.ProfileEditStore
import app.activity.bindRefresh
import result.bindLifecycle
import result.withDelay
import app.listeners.SessionManager

class MineFragment : BaseFragment() {
    private val apiService: AppApiService by Y.a(6326).let {
        ApiClientFactory.create(it, "name", it, AppApiService::class.java, null, 4)
    }
    /**
     * get user's coupon from server when you setContentView
     * */
    private fun getUserCouponDialog(){
        // A host that is not MainActivity, or one not opened from a push, skips the coupon
        // request; a request is made only when a session token is also present.
        val mainActivity = activity as? MainActivity
        if(mainActivity!=null && mainActivity.openedFromPush){
            val token = SessionManager.instance.token
            if (!TextUtils.isEmpty(token)){
                getDialog()
            }
        }
    }
    private fun getDialog(){
        ApiCallBuilder {
            apiService.getMyProfileDialog().bindLifecycle(
                this
            ).withDelay()
        }.setOnSuccess {
            // The token is checked again on success because the session may have ended while the
            // request was in flight.
            val token = SessionManager.instance.token
            if (!TextUtils.isEmpty(token)){
                // A null data list shows nothing. Otherwise the list goes into a new
                // UnusedCouponDialogFragment under the "data" key, and DialogManager enqueues that
                // dialog.
                it.data?.let {data ->
                    DialogManager(this).enqueue(UnusedCouponDialogFragment().apply {
                        arguments = Bundle().apply {
                            putParcelableArrayList("data", data)
                        }
                    })
                }
            }
        }
    }

    private fun initObserver() {
        // Reloads only when the entrance value is true; valueOrDefault(false) makes a missing
        // value count as false.
        EntranceData.FACTORY.getInstance(false).observeWith(this, false) { data, _ ->
            val data = data.valueOrDefault(false)
            if (data) requireView().findViewById<MineComponent>(com.zalvolia.health.R.id.component_mine)
                .loadData(MineLoggedOutRefreshStopper(this))
        }
        StateHolder.createBooleanData(this).observe { data, _ ->
            if (data.valueOrDefault(true)) {
                requireView().findViewById<MineComponent>(com.zalvolia.health.R.id.component_mine)
                    .loadData(MineLoggedInRefreshStopper(this))
            }
        }

        // Only messages with what 1 or 2 cause a reload; this observer ignores the what-10 message
        // sent from onHiddenChanged.
        observe { msg, _ ->
            if (msg.what == 2 || msg.what == 1)
                requireView().findViewById<MineComponent>(com.zalvolia.health.R.id.component_mine)
                    .loadData(MineMessageRefreshStopper(this))
        }
        ProfileEditStore.getInstance().observe(this) {
            // Profile edits go through the message channel as what 2, so they share the reload
            // path of the observer above.
            val message = Message.obtain()
            message.what = 2
            sendMessage(message)
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            R.layout.fragment_mine
        ) {
            val activity = activity as? BaseActivity
            if (activity != null) {
                val toolbar = requireView().findViewById<Toolbar>(com.zalvolia.health.R.id.toolBar)
                val toolbarHelper = ToolbarHelper(activity, toolbar, false)
                toolbarHelper.setTitleRes(R.string.tab_mine)
                toolbarHelper.actionsLayout.addView(
                    MessageEntranceComponent(
                        requireContext(),
                        null
                    ), Toolbar.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
            initObserver()

            bindRefresh(
                requireView().findViewById<PullRefreshLayout>(com.zalvolia.health.R.id.pullRefreshLayout),
                MineRefreshListener(this)
            )
            requireView().findViewById<MineComponent>(com.zalvolia.health.R.id.component_mine).setLifecycleOwner(this)
            getUserCouponDialog()
        }
    }

    @Synchronized
    override fun onHiddenChanged(hidden: Boolean) {
        try {
            if (!hidden) {
                val msg = Message.obtain()
                // Each time the fragment becomes visible, a what-10 message is sent before the
                // superclass is notified.
                msg.what = 10
                sendMessage(msg)
            }
            super.onHiddenChanged(hidden)
        }catch (E:Exception){

        }
    }
}

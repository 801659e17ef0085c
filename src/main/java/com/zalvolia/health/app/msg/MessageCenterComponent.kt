/*
 * Shows message-center entries in a RecyclerView wrapped by a load-more adapter, and acts as the
 * MessageCenterView of an MVP presenter backed by a MessageCenterRepository. The host calls
 * initRecyclerView to attach the adapter and start the first load. The presenter then reports back
 * through setListInfo, onPageLoaded, showNoMoreData and the loading and error callbacks. Tapping
 * an item opens its detail page, and for an unread entry it also sends a mark-read request whose
 * success path refreshes that row through onItemMarked. The lazy fields depend on each other
 * (presenter, then presenterOwner, then model), so all of them are built on first use of
 * presenter.
 */
package com.zalvolia.health.app.msg

import android.content.Context
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.retrofit_data.entity.resposne.MessageCenterInfo
import com.hangseng.gbawellness.R
import app.common.api.ApiCallbackBuilder
import app.common.api.IntentProxyFactory
import app.common.api.LoadingController
import app.common.api.getApiErrorMessage
import app.common.api.isErrorCode
import app.loadmore.LoadMoreDisplay
import app.loadmore.LoadMoreWrapperAdapter
import app.msg.MarkReadCall
import app.msg.MarkReadCallback
import app.msg.MarkReadErrorLogger
import app.msg.MessageApi
import app.msg.MessageCenterPresenter
import app.msg.MessageCenterRouter
import app.msg.MessageCenterView
import app.messages.MessageCenterAdapter
import app.mvp.MvpComponent
import app.network.ApiException
import app.ui.Toaster

class MessageCenterComponent(context: Context, attr: AttributeSet?) :
	BaseComponent(context, attr), MessageCenterView {

	private val adapterDefault by lazy { MessageCenterAdapter() }
	/**
	 * The controller is built on first use and dereferences lifecycleOwner with !!, so
	 * lifecycleOwner must be set before showLoading is first called.
	 */
	private val loadingProgram by lazy { LoadingController(context, lifecycleOwner!!) }
	/**
	 * Joins this view with the repository model; model is declared later but resolved lazily, so
	 * the declaration order does not matter.
	 */
	private val presenterOwner: MvpComponent<MessageCenterView, MessageApi, Nothing?>
			by lazy { MvpComponent(this, model, null) }
	internal val presenter: MessageCenterPresenter by lazy { MessageCenterPresenter(presenterOwner) }
	private val model: MessageCenterRepository by lazy { MessageCenterRepository(this) }
	private val loadMoreAdapter: LoadMoreWrapperAdapter<MessageCenterAdapter> by lazy {
		LoadMoreWrapperAdapter(
			adapterDefault
		)
			.also {
				// Both listeners are attached once, when initRecyclerView first reads
				// loadMoreAdapter.
				it.setOnRetryListener(ComponentReloadAction(this))
				it.setOnLoadMoreListener(ComponentRefreshAction(this))
			}
	}

	init {
		inflateLayout(R.layout.component_message_center)
	}

	private val route: MessageCenterRouter
			by lazy { IntentProxyFactory.createForContext(context, MessageCenterRouter::class.java) }

	fun initRecyclerView() {
		findViewById<RecyclerView>(com.zalvolia.health.R.id.rcy_content)?.let { rcy ->
			rcy.layoutManager = LinearLayoutManager(rcy.context)
			rcy.adapter = loadMoreAdapter
		}
		presenter.loadMessages()
		// The clicked info goes into the detail bundle. Only unread entries trigger a mark-read
		// call, and it carries the row index so that only that row is refreshed on success.
		adapterDefault.itemClickListener = { info, index ->
			route.openDetail(bundleOf(app.bridge.Y.a(4015) to info))
			if (!info.isRead) {
				ApiCallbackBuilder(false, MarkReadCall(presenter, info)).apply {
					setOnSuccess(MarkReadCallback(info, presenter, index))
					setOnFail(MarkReadErrorLogger)
				}.subscribe()
			}
		}
	}

	// implementation of MessageCenterView
	override fun setListInfo(data: MutableList<MessageCenterInfo>?) {

		// New items are appended and never replace the list, so each page adds to what is already
		// shown. Null data leaves the items unchanged but still triggers the notify and dispatch
		// below.
		data?.let { adapterDefault.items.addAll(it) }
		adapterDefault.notifyDataSetChanged()
		// A message with what = 10 is dispatched after every list update, including updates with
		// null data.
		dispatchMessage(Message.obtain().also { it.what = 10 })
	}

	override fun onPageLoaded() {
		loadMoreAdapter.loadMoreGone()
	}

	override fun showNoMoreData() {
		// The footer switches to the end state, restyled as 12sp secondary-colour text.
		loadMoreAdapter.loadMoreEnd { tvProgBar: TextView ->
			tvProgBar.text = context.getString(R.string.message_center_bottom_text)
			tvProgBar.textSize = 12F
			tvProgBar.setTextColor(context.getColor(R.color.text_color_2))
		}
	}

	override fun onItemMarked(index: Int) {
		// A range of one rebinds only the marked row.
		adapterDefault.notifyItemRangeChanged(index, 1)
	}

	override fun showLoading() {
		loadingProgram.show()
	}

	override fun dismissLoading() {
		loadingProgram.hide()
	}

	override fun showErrorMsg(err: ApiException) {
		// Error code 999990 reveals the empty view instead of a toast, and every other error is
		// shown as a toast.
		if (isErrorCode(999990, err)) {
			findViewById<ConstraintLayout>(com.zalvolia.health.R.id.empty_view).visibility = View.VISIBLE
		} else {
			Toaster.makeToast(context, getApiErrorMessage(context, err), 1).show()
		}
	}
}

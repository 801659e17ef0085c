/*
 * Fragment that shows lucky draw chances in a vertical RecyclerView and serves as the answer view
 * for the lucky draw presenter. Its content setup registers a LuckyDataMessageHandler, which
 * builds the adapter when a WHAT_DATA_CHANGED message carries detail data. answerOver and
 * AnswerOverIntentHandler post WHAT_NEED_GET_DATA to ask for a reload. Loading callbacks drive a
 * lazily built LoadingController, and failures open an error dialog.
 */
package com.zalvolia.health.app.luckydraw.for90anniv

import android.os.Bundle
import android.os.Message
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.api.LoadingController
import app.items.BindableItemAdapter
import app.luckydraw.LuckyDrawAnswerView
import app.network.ApiException
import app.common.api.showErrorDialog
import com.zalvolia.health.basic.BaseFragment
import com.hangseng.gbawellness.R
import androidx.lifecycle.LifecycleOwner

class For90AnniversaryLuckyCountFragment : BaseFragment(), LuckyDrawAnswerView {
    companion object {
        /**
         * 数据请求完毕，RecyclerView需要刷新
         */
        const val WHAT_DATA_CHANGED = 10000

        /**
         * 需要重新获取数据
         */
        const val WHAT_NEED_GET_DATA = WHAT_DATA_CHANGED + 1
    }

    /**
     * Built on the first onLoading or unLoading call, so requireContext needs the fragment to be
     * attached by then; the controller is bound to this fragment's lifecycle.
     */
    private val loadingProgram by lazy {
        LoadingController(
            context = requireContext(),
            lifecycleOwner = this
        )
    }

    /**
     * Replaced by LuckyDataMessageHandler on each WHAT_DATA_CHANGED message and set to null in
     * onDestroy.
     */
    var adapter: BindableItemAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_lucky_count) {
            val manager = LinearLayoutManager(requireContext())
            manager.orientation = LinearLayoutManager.VERTICAL

            view!!.findViewById<RecyclerView>(com.zalvolia.health.R.id.recycler_List).layoutManager = manager

            observe(LuckyDataMessageHandler(this@For90AnniversaryLuckyCountFragment))
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        adapter = null
    }

    override fun answerOver() {
        sendMessage(Message.obtain(null, WHAT_NEED_GET_DATA))
    }

    override fun onFail(ex: ApiException) {
        showErrorDialog(requireContext(), ex)
    }

    override fun onLoading() {
        loadingProgram.show()
    }

    override fun unLoading() {
        loadingProgram.hide()
    }

    override val lifecycleOwner: LifecycleOwner
        get() = this
}

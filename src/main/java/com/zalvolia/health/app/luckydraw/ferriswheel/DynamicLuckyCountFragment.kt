/*
 * Shows the lucky draw count as a vertical list and acts as the LuckyDrawAnswerView for it. In the
 * setContentView block it sets a vertical layout manager on the RecyclerView and observes a
 * DynamicLuckyCountDataHandler bound to this fragment. Loading callbacks show or hide a
 * LoadingController. Failures show an error dialog. When answering finishes, it sends a
 * WHAT_NEED_GET_DATA message to ask for fresh data.
 */
package com.zalvolia.health.app.luckydraw.ferriswheel

import android.os.Bundle
import android.os.Message
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.luckydraw.LuckyDrawAnswerView
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseFragment
import app.common.api.LoadingController
import app.common.api.showErrorDialog
import app.items.BindableItemAdapter
import app.network.ApiException

class DynamicLuckyCountFragment : BaseFragment(), LuckyDrawAnswerView {

    companion object {
        /**
         * Message codes: 10000 reports changed data and 10001 asks for data; the Ferris wheel
         * fragment uses the same two values.
         */
        const val WHAT_DATA_CHANGED = 10000
        const val WHAT_NEED_GET_DATA = 10001
    }

    var adapter: BindableItemAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.fragment_lucky_count) {
            val layoutManager = LinearLayoutManager(requireContext())
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            // view!! throws unless this block runs once the fragment's view exists.
            view!!.findViewById<RecyclerView>(R.id.recycler_List).layoutManager = layoutManager

            val handler = DynamicLuckyCountDataHandler(this@DynamicLuckyCountFragment)
            observe(handler)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the adapter reference when the fragment is destroyed.
        adapter = null
    }

    override val lifecycleOwner: LifecycleOwner
        get() = this

    /**
     * Built on the first onLoading or unLoading call; requireContext throws if that first call
     * comes while detached.
     */
    private val loadingProgram by lazy {
        LoadingController(requireContext(), this)
    }

    override fun onLoading() {
        loadingProgram.show()
    }

    override fun unLoading() {
        loadingProgram.hide()
    }

    override fun onFail(ex: ApiException) {
        showErrorDialog(requireContext(), ex)
    }

    override fun answerOver() {
        // The message has no target handler; it is delivered only through this fragment's
        // sendMessage.
        this.sendMessage(
            Message.obtain(
                null,
                WHAT_NEED_GET_DATA
            )
        )
    }
}

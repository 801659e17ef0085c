/*
 * Hosts the list of lucky-draw tasks and serves as the answer view. When its layout is set it
 * configures a vertical list and registers SolravexDataUpdateCallback through observe, which later
 * supplies the adapter. Loading and failure callbacks show or hide a LoadingController or an error
 * dialog, and answerOver posts WHAT_NEED_GET_DATA.
 */
package com.zalvolia.health.app.luckydraw.solravex

import android.os.Bundle
import android.os.Message
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.luckydraw.LuckyDrawAnswerView
import app.network.ApiException
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseFragment
import app.common.api.LoadingController
import app.common.api.showErrorDialog
import app.items.LuckyTaskAdapter

class SolravexLuckyCountFragment : BaseFragment(), LuckyDrawAnswerView {

    /**
     * Built lazily on the first onLoading or unLoading call, so requireContext runs only then and
     * needs the fragment attached.
     */
    private val loadingProgram: LoadingController by lazy { LoadingController(requireContext(), this) }

    /**
     * Public because SolravexDataUpdateCallback replaces it on each data update; null until the
     * first WHAT_DATA_CHANGED.
     */
    var adapter: LuckyTaskAdapter? = null

    override val lifecycleOwner: androidx.lifecycle.LifecycleOwner
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.fragment_lucky_count) {
            val fragment = this
            val manager = LinearLayoutManager(requireContext())
            manager.orientation = RecyclerView.VERTICAL
            view!!.findViewById<RecyclerView>(R.id.recycler_List).layoutManager = manager
            // The layout manager is set here, but the adapter is attached later by
            // SolravexDataUpdateCallback when WHAT_DATA_CHANGED arrives.
            observe(SolravexDataUpdateCallback(fragment))
        }
    }

    /**
     * Sends the same message that SolravexAnswerOverCallback sends when an answer finishes.
     */
    override fun answerOver() {
        sendMessage(Message.obtain(null, WHAT_NEED_GET_DATA))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the adapter reference so it does not outlive the destroyed fragment.
        adapter = null
    }

    override fun onLoading() {
        loadingProgram.show()
    }

    override fun unLoading() {
        loadingProgram.hide()
    }

    override fun onFail(ex: ApiException) {
        requireContext().showErrorDialog(ex)
    }

    companion object {
        /**
         * These codes are shared with the activity's handler and SolravexDataUpdateCallback, so
         * they must stay distinct.
         */
        const val WHAT_DATA_CHANGED: Int = 10000
        const val WHAT_NEED_GET_DATA: Int = 10001
    }
}

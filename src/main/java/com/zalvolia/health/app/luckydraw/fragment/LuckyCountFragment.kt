/*
 * Shows a vertical list of lucky-draw tasks inside a load-more wrapper. It wires the list to this
 * package's handlers: DataRequestHandler lets the task adapter ask for data, and
 * DataReceivedHandler fills the adapter when WHAT_DATA_CHANGED arrives.
 */
package com.zalvolia.health.app.luckydraw.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseFragment
import app.items.LuckyTaskAdapter
import app.loadmore.LoadMoreWrapperAdapter

class LuckyCountFragment : BaseFragment() {
    companion object {
        /**
         * These message codes are shared by the handler classes, so each value must stay distinct.
         */
        const val WHAT_DATA_CHANGED = 10000
        const val WHAT_NEED_GET_DATA = 10001
    }

    /**
     * The adapter is null until content setup runs and again after onDestroy. The handlers reach
     * it through ?. so that late messages change nothing.
     */
    var adapter: LoadMoreWrapperAdapter<LuckyTaskAdapter>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.fragment_lucky_count) {
            val layoutManager = LinearLayoutManager(requireContext()).also {
                it.orientation = LinearLayoutManager.VERTICAL
            }
            view!!.findViewById<RecyclerView>(R.id.recycler_List).layoutManager =
                layoutManager

            // 初始化适配器✅
            adapter = LoadMoreWrapperAdapter(LuckyTaskAdapter(DataRequestHandler(this@LuckyCountFragment)))
            view!!.findViewById<RecyclerView>(R.id.recycler_List).adapter = adapter

            // The receive handler is registered only after the adapter exists, so incoming data
            // has somewhere to go.
            observe(DataReceivedHandler(this@LuckyCountFragment))
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
    }
}

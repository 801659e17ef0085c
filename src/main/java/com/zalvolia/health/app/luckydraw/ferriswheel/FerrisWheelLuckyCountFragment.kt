/*
 * Lists the Ferris wheel lucky draw count vertically and serves as its LuckyDrawAnswerView. Inside
 * the setContentView block it gives the RecyclerView a vertical layout manager and observes a
 * FerrisWheelLuckyCountDataHandler tied to this fragment. The loading callbacks show or hide a
 * lazily built LoadingController, and a failure shows an error dialog. A finished answer sends
 * WHAT_NEED_GET_DATA to ask for new data.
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

class FerrisWheelLuckyCountFragment : BaseFragment(), LuckyDrawAnswerView {

    companion object {
        /**
         * 10000 reports changed data and 10001 requests data; these match the dynamic lucky count
         * fragment.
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
            // view!! throws if this block runs before the fragment's view is created.
            view!!.findViewById<RecyclerView>(R.id.recycler_List).layoutManager = layoutManager

            val handler = FerrisWheelLuckyCountDataHandler(this@FerrisWheelLuckyCountFragment)
            observe(handler)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the adapter reference once the fragment is destroyed.
        adapter = null
    }

    override val lifecycleOwner: LifecycleOwner
        get() = this

    /**
     * Created on first use; requireContext throws if that use happens while the fragment is
     * detached.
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
        // Obtained with a null target, so it reaches the data handler only through this fragment's
        // sendMessage.
        this.sendMessage(
            Message.obtain(
                null,
                WHAT_NEED_GET_DATA
            )
        )
    }
}

/*
 * Shows the mission list in a vertical RecyclerView and acts as the view for the lucky-draw
 * presenter. During onCreate, the content callback sets the layout manager and registers
 * DataMessageHandler, which then creates and owns the adapter. Presenter callbacks toggle a lazily
 * created loading controller, show an error dialog, or post a message when answering ends. The
 * companion constants are the message codes that the handler and requester exchange.
 */
package com.zalvolia.health.app.weldetor

import android.os.Bundle
import android.os.Message
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseFragment
import app.common.api.LoadingController
import app.common.api.showErrorDialog
import app.luckydraw.LuckyDrawAnswerView
import app.network.ApiException
import app.weldetor.LuckyDrawAdapter

class WeldeTorCountFragment : BaseFragment(), LuckyDrawAnswerView {
    /**
     * Assigned by DataMessageHandler on each data message and nulled in onDestroy.
     */
    var adapter: LuckyDrawAdapter? = null
    /**
     * Created on the first onLoading or unLoading call, where requireContext throws if the
     * fragment is not attached.
     */
    private val loadingProgram by lazy {
        LoadingController(requireContext(), this)
    }

    override fun answerOver() {
        sendMessage(Message.obtain(null, 10001))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.fragment_lucky_count) {
            val layoutManager = LinearLayoutManager(requireContext())
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            view!!.findViewById<RecyclerView>(R.id.recycler_List).layoutManager =
                layoutManager
            // From here on, messages sent through sendMessage or otherwise delivered to this
            // fragment reach DataMessageHandler.
            observe(DataMessageHandler(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the adapter makes later empty messages a no-op.
        this.adapter = null
    }

    override fun onFail(ex: ApiException) {
        requireContext().showErrorDialog(ex)
    }

    override fun onLoading() {
        this.loadingProgram.show()
    }

    override fun unLoading() {
        this.loadingProgram.hide()
    }

    override val lifecycleOwner: LifecycleOwner
        get() = this

    companion object {
        const val WHAT_DATA_CHANGED = 20000

        const val WHAT_NEED_GET_DATA = 20001
        const val WHAT_EMPTY = 20003

        const val WHAT_CHECK_THEME_STATUS = 20004
        const val WHAT_BACK_GO_ACTION = 20005
    }
}

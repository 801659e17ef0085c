/*
 * Shows a translucent dialog that the user cannot cancel, listing the unused coupons passed under
 * the "data" argument. onCreateView inflates the layout and wires the close and view-all buttons,
 * onViewCreated sets up and fills the list, and onStart sizes the window. Each action, whether
 * view-all or an item tap, dispatches a MessageCenter message and then dismisses the dialog.
 */
package com.zalvolia.health.app.home.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseDialogFragment
import com.zalvolia.health.push.MessageCenter
import app.coupon2.UnusedCouponAdapter
import decoration.SpaceItemDecoration
import app.message.GBAMessage
import com.zalvolia.retrofit_data.entity.resposne.UnuseCouponDialogInfo
import click.bind
import app.ui2.Utils

class UnusedCouponDialogFragment : BaseDialogFragment() {

    /**
     * Lazy, so the list and the item click handler set in onViewCreated share one adapter
     * instance.
     */
    private val adapterDefault: UnusedCouponAdapter by lazy { UnusedCouponAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isTranslucent = true
        // Back presses and outside taps do not close the dialog, so only the close button,
        // view-all or an item tap ends it.
        setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(com.hangseng.gbawellness.R.layout.fragment_unused_coupon_dialog, container, false)
        bind(view.findViewById<ImageView>(R.id.iv_close)) {
            // Allowing state loss avoids an exception if the host has already saved its state.
            dismissAllowingStateLoss()
        }
        bind(view.findViewById<TextView>(R.id.view_detail)) {
            MessageCenter(this, null).dispatcher.dispatch(GBAMessage.MessageType.TYPE_COUPON_LIST, true)
            dismissAllowingStateLoss()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then; for example, a 1080 px screen
        // at density 3 gives 1080 - 90 = 990 px.
        val width: Int = Utils.getScreenWidth(requireContext()) - Utils.dpToPx(requireContext(), 30f)
        val window = dialog?.window
        window?.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout has no view with this id, list setup is skipped, but the click handler and
        // data are still set.
        val rv = getView()?.findViewById<RecyclerView>(R.id.content)
        if (rv != null) {
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.adapter = adapterDefault
            rv.addItemDecoration(SpaceItemDecoration(
                SpaceItemDecoration.Builder(requireContext())
                    .setSpace(Utils.dpToPx(requireContext(), 8f)))
            )
        }
        // A tap opens the detail page for that coupon, passing its id under "id".
        adapterDefault.onItemClick = { couponId ->
            MessageCenter(this) { message ->
                message.deliver(requireContext(), Bundle().apply { putString("id", couponId) }, true)
            }
                .dispatcher
                .dispatch(GBAMessage.MessageType.TYPE_COUPON_DETAIL, false)
            dismissAllowingStateLoss()
        }
        arguments?.getParcelableArrayList<UnuseCouponDialogInfo>("data")?.let {
            // Clearing first keeps items from being duplicated when the view is recreated; with no
            // "data" argument the list stays empty.
            adapterDefault.items.clear()
            adapterDefault.items.addAll(it)
            adapterDefault.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}

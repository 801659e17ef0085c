/*
 * Dialog shown for a received coupon. The "data" argument (TierMilestoneItem) fills the icon, name
 * and close button. The "content" argument (ReceivedCouponData) fills the validity text and the
 * view-detail link, which opens the coupon detail through a CouponDetailNavigator proxy. onStart
 * widens the dialog window to the screen width minus 25dp.
 */
package com.zalvolia.health.app.tier.coupon.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import click.onClick
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseDialogFragment
import com.zalvolia.retrofit_data.entity.resposne.ReceivedCouponData
import com.zalvolia.retrofit_data.entity.resposne.TierMilestoneItem
import app.common.api.IntentProxyFactory
import app.coupon.CouponDetailNavigator
import spans.CachedImageSpan
import app.ui2.Utils

class ReceiveCouponDialog : BaseDialogFragment() {

    /**
     * Lazy, so the proxy is built on the first tap on view detail rather than when the fragment is
     * constructed.
     */
    private val presenter: Lazy<CouponDetailNavigator> =
        lazy { IntentProxyFactory.createForFragment(this, CouponDetailNavigator::class.java) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(com.hangseng.gbawellness.R.layout.fragment_receive_coupon, container, false)
        // Each argument is handled on its own; if one is missing, its views keep the defaults from
        // the layout.
        arguments?.also { bundle ->
            bundle.getParcelable<TierMilestoneItem>("data")?.also { data ->
                view.apply {
                    // Glide is bound to this fragment, so the load follows the fragment's
                    // lifecycle.
                    com.bumptech.glide.Glide.with(this@ReceiveCouponDialog).load(data.attachmentUrl)
                        .into(findViewById<ImageView>(R.id.iv_icon))
                    findViewById<TextView>(R.id.tv_name).apply { text = data.couponName }
                    findViewById<ImageView>(R.id.iv_close).onClick { dismiss() }
                }
            }
        }
        arguments?.also { bundle ->
            bundle.getParcelable<ReceivedCouponData>("content")?.also { data ->
                view.apply {
                    findViewById<TextView>(R.id.tv_expiry).apply {
                        with(requireContext()) {
                            // An effective coupon shows its expiry time; a coupon that is not yet
                            // effective shows its start time. Both times are multiplied by 1000
                            // from seconds to milliseconds, so 60 becomes 60000.
                            text = if (data.isEffective()) {
                                Utils.formatTime(
                                    data.expiryTime * 1000,
                                    getString(com.hangseng.gbawellness.R.string.coupon_expiry_date)
                                )
                            } else {
                                Utils.formatTime(
                                    data.effectiveDateTime * 1000,
                                    getString(com.hangseng.gbawellness.R.string.coupon_date_valid_from)
                                )
                                    .let {
                                        // The "icon" placeholder is replaced by the image span
                                        SpannableStringBuilder("icon $it").apply {
                                            // The span covers indices 0 to 4, exactly the word
                                            // "icon", so the space and the date stay plain text;
                                            // EXCLUSIVE_EXCLUSIVE stops the span from growing when
                                            // text is inserted at its edges.
                                            setSpan(
                                                CachedImageSpan(
                                                    this@with,
                                                    com.hangseng.gbawellness.R.mipmap.icon_coupon_effective_date
                                                ),
                                                0,
                                                4,
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                        }
                                    }
                            }
                        }
                    }
                    // Passes the received coupon's id to the navigator.
                    findViewById<TextView>(R.id.view_detail).onClick { presenter.value.openCouponDetail(data.couponId) }
                }
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // getDialog() can be null when the fragment is not shown as a dialog, so the resize is
        // skipped in that case.
        val dialog = dialog
        dialog?.also {
            val window = it.window
            window?.also {
                val layoutParams = it.attributes
                // The window exists by this point because super.onStart() has run; for example, a
                // 1080px-wide screen at density 3 gives 1080 - 75 = 1005px.
                layoutParams.width = Utils.getScreenWidth(requireContext()) - Utils.dpToPx(it.context, 25f)
                // The changed attributes only apply once they are assigned back to the window.
                it.attributes = layoutParams
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}

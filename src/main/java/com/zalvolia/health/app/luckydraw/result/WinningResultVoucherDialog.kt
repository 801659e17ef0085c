/*
 * Shows a non-cancelable dialog announcing a won voucher. newInstance stores the VoucherData in
 * the arguments, and onCreateView reads it back under the same key to fill the image, name and
 * date line and to bind both buttons. The title, the extra content line and the button label come
 * from mCopiesExpand and mOkButtonTextString, with string resources as fallbacks. onStart then
 * widens the window, and the detail button dismisses the dialog before opening the coupons page
 * through CouponNavigator.
 */
package com.zalvolia.health.app.luckydraw.result

import app.bridge.Y
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import annotations.ClassBinding
import click.ViewClickBinder
import com.zalvolia.health.R
import com.zalvolia.health.app.tier.coupon.MyCouponActivity
import com.zalvolia.health.basic.BaseEquipDialogFragment
import com.hangseng.gbawellness.R as AppR
import image.FragmentHelper
import kotlinx.android.parcel.Parcelize
import app.common.api.IntentProxyFactory
import spans.CachedImageSpan
import app.ui2.Utils

/**
 * A Dialog which provides the details of a voucher prize in a lucky draw to a participant
 */
class WinningResultVoucherDialog : BaseEquipDialogFragment() {

    /**
     * Both times are multiplied by 1000 before formatting, so they are read as seconds.
     * isEffective picks which of the two is shown.
     */
    @Parcelize
    data class VoucherData(
        val couponName: String,
        val attachmentUrl: String,
        val isEffective: Boolean,
        val effectiveDateTime: Long,
        val expiryTime: Long,
        val membershipCouponId: String,
    ) : Parcelable

    /**
     * Built lazily, so the proxy is first created on the detail button tap.
     */
    private val navigator by lazy {
        IntentProxyFactory.createForFragment(this, CouponNavigator::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches don't close the dialog, so only the two bound buttons
        // dismiss it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(AppR.layout.fragment_receive_coupon, container, false)
        // TextUtils.isEmpty is true for both null and "", so either value hides the extra line.
        if (TextUtils.isEmpty(mCopiesExpand.third)) {
            view.findViewById<TextView>(R.id.tv_content_expand).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.tv_content_expand).run {
                visibility = View.VISIBLE
                text = mCopiesExpand.third
            }
        }
        view.findViewById<TextView>(R.id.tv_title).text = mCopiesExpand.first ?: getString(AppR.string.lucky_draw_voucher_title)
        view.findViewById<TextView>(R.id.view_detail).text = mOkButtonTextString ?: getString(AppR.string.lucky_draw_voucher_btn)

        // Same key that newInstance writes. Without the voucher, the fields stay unfilled and
        // neither click handler is bound.
        arguments?.getParcelable<VoucherData>(Y.a(6532))?.run {
            FragmentHelper.with(this@WinningResultVoucherDialog)
                .load(attachmentUrl)
                .into(view.findViewById<ImageView>(R.id.iv_icon))
            view.findViewById<TextView>(R.id.tv_name).text = couponName
            view.findViewById<TextView>(R.id.tv_expiry).text = if (isEffective) {
                // For example, 60 seconds becomes 60000 ms before formatting.
                Utils.formatTime(expiryTime * 1000, getString(AppR.string.coupon_expiry_date))
            } else {
                // The leading "icon" placeholder text is replaced by the image span
                SpannableStringBuilder("icon " + Utils.formatTime(effectiveDateTime * 1000, getString(AppR.string.coupon_date_valid_from))).also {
                    // Indices 0 to 4 cover exactly the four characters of "icon", so the space
                    // after it stays as a gap before the date.
                    it.setSpan(
                        CachedImageSpan(requireContext(), AppR.mipmap.icon_coupon_effective_date),
                        0,
                        4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // The dialog is dismissed first, then navigation to the coupons page starts.
            ViewClickBinder.setOnClick(view.findViewById<TextView>(R.id.view_detail)) {
                dismiss()
                navigator.openMyCoupons()
            }
            ViewClickBinder.setOnClick(view.findViewById<ImageView>(R.id.iv_close)) {
                dismiss()
            }
        }
        return view
    }

    /**
     * Sets the width of the dialog to the screen width minus 25dp
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            attributes = attributes.apply {
                // If dpToPx gives 75 for 25dp on a 1080 px wide screen, the width is 1005 px.
                width = Utils.getScreenWidth(requireContext()) - Utils.dpToPx(context, 25f)
            }
        }
    }

    /**
     * Interface Intent Proxy to provide intent interfaces to open the my coupons page
     */
    interface CouponNavigator {
        /**
         * Binds openMyCoupons to MyCouponActivity.
         */
        @ClassBinding(clazz = MyCouponActivity::class)
        fun openMyCoupons()
    }

    companion object {
        /** Factory method to create an instance of the dialog. */
        @JvmStatic
        fun newInstance(voucher: VoucherData) = WinningResultVoucherDialog().apply {
            // Must match the key read in onCreateView.
            arguments = bundleOf(Y.a(6532) to voucher)
        }
    }
}

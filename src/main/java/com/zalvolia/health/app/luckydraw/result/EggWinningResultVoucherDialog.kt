/*
 * Shows a won voucher in a dialog. newInstance stores a VoucherData in the arguments, and
 * onCreateView reads it back to fill the icon, name and expiry line. Title, extra content and
 * button label come from base-class fields, with string resources as fallbacks. onStart narrows
 * the window to the screen width less a 25dp margin. The View detail button opens the coupon list
 * and then finishes the host activity.
 */
package com.zalvolia.health.app.luckydraw.result

import app.bridge.Y
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import annotations.ClassBinding
import androidx.core.os.bundleOf
import click.onClick
import com.zalvolia.health.R
import com.zalvolia.health.app.tier.coupon.MyCouponActivity
import com.zalvolia.health.basic.BaseEquipDialogFragment
import app.common.api.IntentProxyFactory
import image.FragmentHelper
import spans.CachedImageSpan
import app.ui2.Utils

/**
 * Non-cancelable dialog showing a won voucher, read from the argument newInstance writes.
 */
class EggWinningResultVoucherDialog
    : BaseEquipDialogFragment() {

    // The ClassBinding annotation on openMyCoupons names MyCouponActivity as the target this proxy
    // navigates to.
    private val couponNavigator by lazy {
        IntentProxyFactory.createForFragment(this, CouponNavigation::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTranslucent(true)
        setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(com.hangseng.gbawellness.R.layout.fragment_receive_coupon_egg, container, false)
        // Extra content comes from the base class's mCopiesExpand; a null copy or empty text hides
        // the view, anything else shows it with that text.
        val tvContentExpand = mCopiesExpand?.content
        if (TextUtils.isEmpty(tvContentExpand)) {
            view.findViewById<TextView>(R.id.tv_content_expand).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.tv_content_expand).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_content_expand).text = tvContentExpand
        }

        // Title and button label fall back to string resources when the base fields are null.
        view.findViewById<TextView>(R.id.tv_title).text = mCopiesExpand?.title
            ?: getString(com.hangseng.gbawellness.R.string.lucky_draw_voucher_title)

        view.findViewById<TextView>(R.id.view_detail).text = mOkButtonTextString
            ?: getString(com.hangseng.gbawellness.R.string.lucky_draw_voucher_btn)

        // Without a voucher argument, the icon, name and expiry stay unset and neither button
        // gets a click handler.
        val data = arguments?.getParcelable<VoucherData>(Y.a(4693))
        // Ensure that the data is not null before using it
        if (data != null) {
            val iconView = view.findViewById<ImageView>(R.id.iv_icon)
            FragmentHelper.with(this).load(data.attachmentUrl).into(iconView)
            view.findViewById<TextView>(R.id.tv_name).text = data.couponName

            val tvExpiry = view.findViewById<TextView>(R.id.tv_expiry)
            // Effective vouchers show an expiry date; vouchers not yet effective show a start date
            // with an icon in front. Both timestamps are multiplied by 1000 before formatting, so
            // a stored 5 is passed on as 5000.
            tvExpiry.text = requireContext().let { context ->
                if (data.isEffective) {
                    val expDateTemplate = context.getString(com.hangseng.gbawellness.R.string.coupon_expiry_date)
                    Utils.formatTime(data.expiryTime * 1000, expDateTemplate)
                } else {
                    val effectiveDateTemplate =
                        context.getString(com.hangseng.gbawellness.R.string.coupon_date_valid_from)
                    val effectiveDate = Utils.formatTime(data.effectiveDateTime * 1000, effectiveDateTemplate)
                    // The "icon" placeholder is replaced by the effective-date image
                    SpannableStringBuilder("icon $effectiveDate").apply {
                        // The span covers indices 0 to 4, exactly the four characters of the
                        // placeholder word, leaving the space and the date as plain text.
                        setSpan(
                            CachedImageSpan(
                                context,
                                com.hangseng.gbawellness.R.mipmap.icon_coupon_effective_date
                            ), 0, "icon".length, 33
                        )
                    }
                }
            }

            // Opens the coupon list, closes this dialog and finishes the host activity, in that
            // order.
            onClick(view.findViewById<TextView>(R.id.view_detail)) {
                couponNavigator.openMyCoupons()
                dismissDialog()
                requireActivity().finish()
            }
            onClick(view.findViewById<ImageView>(R.id.iv_close)) {
                dismissDialog()
            }
        }
        return view
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // get the Dialog reference
        val dialog = dialog
        dialog?.let {
            val window: Window? = it.window
            window?.let {
                val layoutParams: WindowManager.LayoutParams = window.attributes
                // The width becomes the screen width minus the pixel size of 25dp; the height
                // keeps whatever value the attributes already hold.
                layoutParams.width =
                    requireContext().run { Utils.getScreenWidth(this) } - Utils.dpToPx(
                        window.context,
                        25f
                    )
                // Reassigning the attributes applies the changed width to the window.
                window.attributes = layoutParams
            }
        }
    }

    // Parcelable carrier for one voucher; all three strings must be non-null because the creator
    // reads them back with !!.
    class VoucherData(
        val couponName: String,
        val attachmentUrl: String,
        val isEffective: Boolean,
        val effectiveDateTime: Long,
        val expiryTime: Long,
        val membershipCouponId: String,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Value equality over all six fields, consistent with hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VoucherData) return false

            if (couponName != other.couponName) return false
            if (attachmentUrl != other.attachmentUrl) return false
            if (isEffective != other.isEffective) return false
            if (effectiveDateTime != other.effectiveDateTime) return false
            if (expiryTime != other.expiryTime) return false
            if (membershipCouponId != other.membershipCouponId) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the fields with a multiplier of 31, the boolean counting as 1 or 0; two
            // vouchers differing only in isEffective end up 31 cubed, 29791, apart before any
            // overflow.
            var result = couponName.hashCode()
            result = 31 * result + attachmentUrl.hashCode()
            result = 31 * result + (if (isEffective) 1 else 0)
            result = 31 * result + effectiveDateTime.hashCode()
            result = 31 * result + expiryTime.hashCode()
            result = 31 * result + membershipCouponId.hashCode()
            return result
        }

        /**
         * Field order here must match createFromParcel exactly; the boolean travels as an int, 1
         * for true and 0 for false.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(couponName)
            dest.writeString(attachmentUrl)
            dest.writeInt(if (isEffective) 1 else 0)
            dest.writeLong(effectiveDateTime)
            dest.writeLong(expiryTime)
            dest.writeString(membershipCouponId)
        }

        override fun toString(): String {
            return "VoucherData(couponName=$couponName, attachmentUrl=$attachmentUrl, isEffective=$isEffective, effectiveDateTime=$effectiveDateTime, expiryTime=$expiryTime, membershipCouponId=$membershipCouponId)"
        }


        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
             * lookup expects it.
             */
            @JvmField
            val CREATOR = VoucherDataCreator()
        }

        class VoucherDataCreator : Parcelable.Creator<VoucherData> {
            /**
             * Reads in the same order as writeToParcel; any non-zero int counts as true.
             */
            override fun createFromParcel(source: Parcel) = VoucherData(
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readLong(),
                source.readLong(),
                source.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<VoucherData>(size)
        }


    }

    interface CouponNavigation {
        @ClassBinding(clazz = MyCouponActivity::class)
        fun openMyCoupons()
    }

    companion object {
        const val DEFAULT_MODE = 0
        /**
         * Stores the voucher under the same argument key that onCreateView reads back, so both
         * places must keep using one key.
         */
        fun newInstance(extras: VoucherData
        ): EggWinningResultVoucherDialog {

            return EggWinningResultVoucherDialog().apply {
                arguments = bundleOf(Y.a(4693) to extras)
            }
        }
    }

}

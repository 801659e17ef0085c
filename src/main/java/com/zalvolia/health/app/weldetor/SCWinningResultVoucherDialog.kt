/*
 * Dialog that shows a won voucher. newInstance puts a VoucherData into the arguments and sets a
 * shared layout flag. onCreateView fills the title, extra text, image, name and button texts, with
 * string-resource fallbacks for the base-class values, and binds every close action to dismiss.
 * onStart then sets the window width.
 */
package com.zalvolia.health.app.weldetor

import app.bridge.Y
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.zalvolia.health.basic.BaseEquipDialogFragment
import com.hangseng.gbawellness.R
import click.bindClick
import app.common.api.IntentProxyFactory
import kotlinx.android.parcel.Parcelize
import app.ui2.Utils

/**
 * 抽奖结果:优惠券专用样式dialog
 */
class SCWinningResultVoucherDialog : BaseEquipDialogFragment() {

    val viewModel by lazy {
        IntentProxyFactory.createForFragment(this, VoucherDialogComponent::class.java)
    }

    companion object {
        /**
         * Lives in the companion, so all instances share it. The latest newInstance call decides
         * the layout of any dialog that builds its view afterwards.
         */
        var useBackLayout = false
        fun newInstance(voucherData: VoucherData, useBackLayout: Boolean): SCWinningResultVoucherDialog {
            val args = SCWinningResultVoucherDialog()
            this.useBackLayout = useBackLayout
            // This key must match the one read back in onCreateView.
            args.arguments = bundleOf(Y.a(460) to voucherData)
            return args
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Not cancelable, so back presses and outside taps leave the dialog open; only the bound
        // buttons close it.
        setTranslucent(true)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_receive_coupon_weldetor, container, false)
        val contentExpand = mCopiesExpand.third


        // isEmpty also returns true for null, so a missing third value hides the view as well.
        if (TextUtils.isEmpty(contentExpand)) {
            rootView.findViewById<TextView>(R.id.tv_content_expand).visibility = View.GONE
        } else {
            rootView.findViewById<TextView>(R.id.tv_content_expand).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tv_content_expand).text = contentExpand
        }


        rootView.findViewById<TextView>(R.id.tv_title).text = mCopiesExpand.first
            ?: getString(R.string.lucky_draw_voucher_title)
        rootView.findViewById<TextView>(R.id.view_detail).text = mOkButtonTextString
            ?: getString(R.string.lucky_draw_voucher_btn)
        // The image, name and all click handlers, including close, are set only when the arguments
        // hold a VoucherData. Without it, only the texts above are filled.
        arguments?.let {
            val voucherData = it.getParcelable<VoucherData>(Y.a(460))
            if (voucherData != null) {
                Glide.with(this).load(voucherData.attachmentUrl).into(rootView.findViewById<ImageView>(R.id.iv_icon))
                rootView.findViewById<TextView>(R.id.tv_name).text = voucherData.couponName

                rootView.findViewById<TextView>(R.id.view_detail).bindClick { dismiss() }
                rootView.findViewById<TextView>(R.id.view_detail_back).bindClick { dismiss() }
                // With the flag set, the back-styled button replaces the main one and the top icon
                // turns INVISIBLE, which keeps its space. Without the flag, the main button and
                // top icon show and the back button is GONE.
                if (useBackLayout) {
                    rootView.findViewById<TextView>(R.id.view_detail).visibility = View.GONE
                    rootView.findViewById<TextView>(R.id.view_detail_back).visibility = View.VISIBLE
                    rootView.findViewById<ImageView>(R.id.iv_icon_top).visibility = View.INVISIBLE
                } else {
                    rootView.findViewById<TextView>(R.id.view_detail).visibility = View.VISIBLE
                    rootView.findViewById<TextView>(R.id.view_detail_back).visibility = View.GONE
                    rootView.findViewById<ImageView>(R.id.iv_icon_top).visibility = View.VISIBLE
                }
                rootView.findViewById<ImageView>(R.id.iv_close).bindClick { dismiss() }

            }
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = window.getAttributes()
            // The width is the screen width less 25 dp. The null-safe chain skips this when there
            // is no dialog or window.
            params.width = Utils.getScreenWidth(requireContext()) - Utils.dpToPx(window.context, 25f)
            window.setAttributes(params)
        }
    }

    @Parcelize
    data class VoucherData(
        val couponName: String,
        val attachmentUrl: String,
        val isEffective: Boolean,
        val effectiveDateTime: Long,//生效时间
        val expiryTime: Long,//过期时间
        val membershipCouponId: String
    ) : Parcelable

    interface VoucherDialogComponent

}

/*
 * Shows the hotline notice as a bottom sheet with a close icon that dismisses it. TextSpanHelper
 * styles the content string, and the callback chooses the spans for each marked part by its index:
 * a phone icon for index 0, and an underlined, green link for every later index. Tapping that link
 * runs DialHotlineListener, which starts the dialer from this fragment. setHeight overrides a
 * base-class hook so the sheet sizes to its content.
 */
package com.zalvolia.health.app.hotline

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import click.setOnClick
import com.zalvolia.health.basic.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hangseng.gbawellness.R
import spans.CachedImageSpan
import spans.UnderlineClickableSpan
import app.ui2.TextSpanHelper

class HotlinePopFragment : BaseBottomSheetDialogFragment() {
    companion object {
        const val HOTLINE = "+852 5555 0100"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_hotline_popup, container, false)
            .apply {
                // dismissAllowingStateLoss avoids an IllegalStateException when the tap arrives
                // after the host has saved its state.
                findViewById<ImageView>(com.zalvolia.health.R.id.iv_close).setOnClick {
                    dismissAllowingStateLoss()
                }
                findViewById<TextView>(com.zalvolia.health.R.id.tv_content).apply {
                    // The first highlighted part gets a phone icon, the others become a dial link.
                    text = TextSpanHelper.applySpans(getString(R.string.hotline_pop_content)) { arrayCount ->
                        if (arrayCount == 0) {
                            arrayOf<Any>(CachedImageSpan(requireContext(), R.mipmap.icon_hotline_phone))
                        } else {
                            arrayOf<Any>(
                                UnderlineSpan(),
                                ForegroundColorSpan(
                                    ContextCompat.getColor(requireContext(), R.color.default_green)
                                ),
                                UnderlineClickableSpan(DialHotlineListener(this@HotlinePopFragment))
                            )
                        }
                    }
                    // Without LinkMovementMethod the TextView passes no touches to clickable
                    // spans, so the dial link would not respond.
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
    }

    // Lets the bottom sheet wrap its content and opens it fully expanded.
    override fun setHeight() = dialog?.apply {
        // The Material dialog's sheet container gets WRAP_CONTENT height and STATE_EXPANDED, so
        // the whole content shows without a collapsed peek. If dialog is null nothing is resized,
        // and the trailing let {} makes the override return Unit.
        findViewById<View>(R.id.design_bottom_sheet).run {
            layoutParams.height = WRAP_CONTENT
            BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }.let {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows a bottom sheet introducing the tier code, closed by its close icon; setHeight sizes the
 * sheet to its content and opens it fully expanded.
 */
package com.zalvolia.health.app.tier.strategy.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import click.setOnClick

class TierCodeIntroduceFragment : BaseBottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_tier_code_introduce) {
            requireView().findViewById<ImageView>(R.id.iv_close).setOnClick {//关闭
                dismiss()
            }
        }
    }

    override fun setHeight() {
        dialog?.also {
            // design_bottom_sheet is the container the Material bottom sheet dialog wraps the
            // content in; wrapping its height and forcing STATE_EXPANDED keeps the sheet from
            // opening at its collapsed peek height.
            val bottomSheet: View = it.findViewById(R.id.design_bottom_sheet)
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

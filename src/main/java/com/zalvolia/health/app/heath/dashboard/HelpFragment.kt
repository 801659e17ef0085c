/*
 * Shows the dashboard help text as a bottom-sheet dialog. Its close button is wired through a
 * ClickDispatcher built on this fragment, and setHeight forces the sheet to open fully expanded at
 * its content height.
 */
package com.zalvolia.health.app.heath.dashboard

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.listeners.ClickDispatcher
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import click.bindClick

class HelpFragment : BaseBottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.fragment_health_dashboard_help) {
            // requireView is safe here only because the block runs after the content view is set.
            requireView().findViewById<ImageView>(R.id.iv_close).bindClick(ClickDispatcher(this))


        }
    }

    /**
     * Wrap-content height plus STATE_EXPANDED makes the sheet open at full height with no partial
     * peek; when no dialog exists, nothing happens.
     */
    override fun setHeight() {

        dialog?.let {
            val bottomSheet: View = it.findViewById(com.hangseng.gbawellness.R.id.design_bottom_sheet)
            bottomSheet.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}

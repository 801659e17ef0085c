/*
 * Shows GenderPickerComponent in a bottom-sheet dialog that cannot be cancelled. It reads the
 * current gender code and a commit id from its arguments, hands both to the component along with
 * itself as lifecycle owner, and sizes the sheet to wrap its content fully expanded.
 */
package com.zalvolia.health.app.home.mine.profile.gender

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.zalvolia.health.basic.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hangseng.gbawellness.R
import app.bridge.Y

class GenderPickerFragment: BaseBottomSheetDialogFragment() {

    /**
     * When an argument is missing, gender falls back to 0, which the component shows as tv_no, and
     * the commit id falls back to an empty string.
     */
    private val gender by lazy { arguments?.getInt(Y.a(4114)) ?: 0 }
    private val commitId by lazy { arguments?.getString(Y.a(4113)) ?: "" }

    companion object {
        private const val PARAMS_GENDER = "date"
        private const val PARAMS_ID = "id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(GenderPickerComponent(requireContext(), gender, commitId).apply { lifecycleOwner = this@GenderPickerFragment })
        // With isCancelable false, back presses and outside taps do not dismiss the sheet; only
        // the component's dismiss calls close it.
        isCancelable = false
    }

    override fun setHeight() {
        dialog?.let {
            val bottomSheet: View = it.findViewById(R.id.design_bottom_sheet)
            bottomSheet.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // The expanded state skips the collapsed peek height, so every option is visible at
            // once.
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

}

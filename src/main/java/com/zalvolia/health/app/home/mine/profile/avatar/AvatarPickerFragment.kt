/*
 * Shows the avatar picker as a bottom sheet that cannot be cancelled. The current selection and an
 * id come from the fragment arguments and go into an AvatarPickerComponent, which becomes the
 * sheet's content. setHeight makes the sheet wrap its content and opens it fully expanded.
 */
package com.zalvolia.health.app.home.mine.profile.avatar

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.zalvolia.health.basic.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.bridge.Y

class AvatarPickerFragment : BaseBottomSheetDialogFragment() {

    companion object {
        private const val PARAMS_AVATAR = "avatar"
        private const val PARAMS_ID = "id"
    }

    /**
     * Falls back to 0 when there are no arguments or the key is absent.
     */
    private val selected: Int by lazy { arguments?.getInt(Y.a(5450)) ?: 0 }
    /**
     * Falls back to an empty string when there are no arguments or the key is absent.
     */
    private val id: String by lazy { arguments?.getString(Y.a(5446)) ?: "" }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AvatarPickerComponent(requireContext(), selected, id).apply {
            setLifecycleOwner(this@AvatarPickerFragment)
        })
        // Back presses and outside taps do not close the sheet, so it has to be dismissed from
        // code, for example by DismissAction.
        isCancelable = false
    }

    override fun setHeight() {
        dialog?.run {
            findViewById<View>(com.hangseng.gbawellness.R.id.design_bottom_sheet).run {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Starting expanded skips the collapsed peek height, so the whole picker shows at
                // once.
                BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

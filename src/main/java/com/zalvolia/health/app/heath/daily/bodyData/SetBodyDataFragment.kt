/*
 * Shows a bottom-sheet dialog for entering one body-data item. The companion factory packs the
 * item and its current value into the arguments. onCreate builds a SetBodyDataComponent, gives it
 * this fragment as lifecycle owner and binds it to a fragment-scoped InputViewModel. setHeight
 * then opens the sheet fully expanded at its content height.
 */
package com.zalvolia.health.app.heath.daily.bodyData

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import input.InputViewModel
import com.zalvolia.health.basic.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hangseng.gbawellness.R
import app.bridge.Y

class SetBodyDataFragment : BaseBottomSheetDialogFragment() {
    companion object {
        /**
         * The item is put under the key from Y.a(4152) and the value under PARAMS_VALUE, so any
         * reader must use those same keys; a null value is stored as null.
         */
        fun newInstance(item: Int, value: String?): SetBodyDataFragment {
            val args = Bundle().apply {
                putInt(Y.a(4152), item)
                putString(PARAMS_VALUE, value)
            }

            return SetBodyDataFragment().apply {
                arguments = args
            }
        }

        const val PARAMS_ITEM = "params_item"
        const val PARAMS_VALUE = "params_value"
    }

    /**
     * viewModels() scopes the InputViewModel to this fragment, so it survives configuration
     * changes but not removal of the dialog.
     */
    private val viewModel: InputViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AdjustSizeBottomSheetDialogTheme)

        val component = SetBodyDataComponent(requireContext())
        // The owner is set before the view is attached and bound, so lifecycle-bound calls made
        // during binding already have an owner.
        component.setLifecycleOwner(this)
        setContentView(component) {
            component.bindViewModel(viewModel)
        }
    }

    /**
     * Sets the sheet to wrap its content and forces STATE_EXPANDED, so it opens at full height
     * instead of a partial peek; nothing happens when no dialog exists yet.
     */
    override fun setHeight() {

        dialog?.let {
            val bottomSheet: View = it.findViewById(R.id.design_bottom_sheet)
            bottomSheet.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

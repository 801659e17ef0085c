/*
 * Bottom-sheet language picker that preselects the current locale, shows the names from
 * R.array.language_name, and reports the chosen name and locale tag through fn. Positions 0, 1 and
 * 2 map to zh-Hant, zh-Hans and en in both directions, so the string array must list the languages
 * in that same order.
 */
package com.zalvolia.health.app.home.mine.settings.language

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zalvolia.health.basic.BaseBottomSheetDialogFragment
import com.zalvolia.health.basic.component.listPicker.ListPickerComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hangseng.gbawellness.R
import app.ui2.LocaleManager
import click.ViewClickBinder

class LanguagePickerDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Set by the host before a choice is made; if it is null, a selection only closes the sheet.
     */
    var fn: ((langName: String, langKey: String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val languageConfig = resources.getStringArray(R.array.language_name)
        val currentLanguage = LocaleManager.getInstance().language
        // Any other locale tag gives -1, so no row matches the current language.
        val currentPosition = when (currentLanguage) {
            "zh-Hant" -> 0
            "zh-Hans" -> 1
            "en" -> 2
            else -> -1
        }
        val component = ListPickerComponent(
            requireContext(),
            getString(R.string.setting_language),
            languageConfig,
            currentPosition,
            { langName, position ->
                dismissAllowingStateLoss()
                // Reverse of the mapping above; for example, tapping row 1 yields "zh-Hans", and
                // any index past 2 yields an empty key.
                val currentLanguage = when (position) {
                    0 -> "zh-Hant"
                    1 -> "zh-Hans"
                    2 -> "en"
                    else -> ""
                }
                // The sheet is already dismissing when the callback runs, so the host should not
                // rely on the fragment still being shown.
                fn?.invoke(langName, currentLanguage)
            }
        )
        // The close icon lives in the component's own layout, so it is bound after the component
        // is built.
        ViewClickBinder.bindClick(component.findViewById<ImageView>(R.id.iv_close)) {
            dismissAllowingStateLoss()
        }
        setContentView(component)
    }

    /**
     * Forces the sheet to wrap its content and open fully expanded, so the whole list shows
     * without dragging.
     */
    override fun setHeight() {
        dialog?.let {
            val view: View = it.findViewById(R.id.design_bottom_sheet)
            val bottomDialogBehavior = BottomSheetBehavior.from(view)
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            bottomDialogBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

}

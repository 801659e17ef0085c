/*
 * Builds three spans that style a points figure for PromoCodeGetPointDialog. The first sets a 24
 * dp size, because the true flag makes the size density-independent. The second uses the condensed
 * medium font, or bold default when the font can't load. The third applies the integral colour.
 */
package com.zalvolia.health.app.promoCode

import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.hangseng.gbawellness.R
import spans.TypefaceSpan

class PromoCodeSpanFactory(
    private val dialog: PromoCodeGetPointDialog
) :
    (Int) -> Array<Any?> {
    /**
     * Calls requireContext twice, so it must only run while the dialog is attached. It returns a
     * new array on each call.
     */
    override fun invoke(points: Int): Array<Any?> {

        return arrayOf<Any?>(
            AbsoluteSizeSpan(24, true),
            TypefaceSpan(
                ResourcesCompat.getFont(
                    dialog.requireContext(),
                    R.font.flama_condensed_medium
                ) ?: Typeface.DEFAULT_BOLD
            ),
            ForegroundColorSpan(
                ContextCompat.getColor(dialog.requireContext(), R.color.integral)
            )
        )
    }

}

/*
 * Builds the BMI unit label from a string resource. When the text contains a 2, its final
 * character is drawn at 70% size as a superscript.
 */
@file:JvmName("BmiUnitFormatter")

package app.bmi

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import com.hangseng.gbawellness.R

fun buildBmiUnitText(context: Context): CharSequence {
    val rate = 0.7f
    val bmiStr = SpannableStringBuilder(context.getString(R.string.bmi_unit))
    // Both spans cover only the range from lastIndex to lastIndex + 1, which is the final
    // character.
    if (bmiStr.contains("2")) {
        bmiStr.setSpan(
            RelativeSizeSpan(rate),
            bmiStr.lastIndex,
            bmiStr.lastIndex + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        bmiStr.setSpan(
            SuperscriptSpan(),
            bmiStr.lastIndex,
            bmiStr.lastIndex + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return bmiStr
}

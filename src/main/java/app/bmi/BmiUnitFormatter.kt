package app.bmi

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import com.hangseng.gbawellness.R

/**
 * The BMI unit, kg/m² (weight unit over square metres), for the BMI card and the BMI screen.
 */
object BmiUnitFormatter {

    @JvmStatic
    fun getUnit(context: Context): CharSequence {
        val unit = SpannableStringBuilder(context.getString(R.string.weight_unit)).append("/m")
        val start = unit.length
        unit.append("2")
        unit.setSpan(SuperscriptSpan(), start, unit.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        unit.setSpan(RelativeSizeSpan(0.6f), start, unit.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return unit
    }

    /** "BMI/kg/m²", in the same form as the height and weight labels. */
    @JvmStatic
    fun buildBmiUnitText(context: Context): CharSequence {
        return SpannableStringBuilder(context.getString(R.string.body_mass_index)).append("/").append(getUnit(context))
    }
}

/*
 * Shows a BMI screen. The activity reads a parcelable BodyData from its intent and computes BMI as
 * weight divided by the square of height in metres. It writes the value, height, weight, unit
 * labels and an advice text into a BMIComponent's views. It then sets up a ColorfulIndicatorView
 * with four bands, places its marker at the BMI and makes it recompute its layout. The toolbar
 * title is set whether or not data arrived.
 */
package com.zalvolia.health.app.heath.daily.bmi

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.bmi.buildBmiUnitText
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.retrofit_data.entity.resposne.BodyData
import com.hangseng.gbawellness.R as AppR
import app.common.api.ToolbarHelper
import java.text.DecimalFormat
import kotlin.math.pow

class BMIActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppR.layout.activity_bmi)
        val bodyData = intent.getParcelableExtra<BodyData>("data")  // the key HealthNavigator.openBmi writes
        // Without data the component keeps its layout defaults and only the toolbar below is set.
        if (bodyData != null) {
            val component = findViewById<BMIComponent>(R.id.component)

            component.findViewById<TextView>(R.id.tv_bmi).text =
                if (bodyData.height.toDouble() > 0 && bodyData.weight.toDouble() > 0) {
                    // Height is taken as centimetres: height 170 and weight 65 give 65 / 1.7² ≈
                    // 22.49, which the one-decimal pattern shows as 22.5.
                    val standard = bodyData.weight.toDouble() / (bodyData.height.toDouble() / 100).pow(2.0)
                    "${DecimalFormat("0.0").format(standard)}"
                } else {
                    "--"
                }
            component.findViewById<TextView>(R.id.tv_unit_bmi).text =
                buildBmiUnitText(component.context)
            component.findViewById<TextView>(R.id.tv_height).text = "${bodyData.height}"
            component.findViewById<TextView>(R.id.tv_weight).text = "${bodyData.weight}"

            component.findViewById<TextView>(R.id.tv_unit_height).text =
                component.context.getString(AppR.string.height) + "/" + component.context.getString(
                    AppR.string.height_unit
                )
            component.findViewById<TextView>(R.id.tv_unit_weight).text =
                component.context.getString(AppR.string.weight) + "/" + component.context.getString(
                    AppR.string.weight_unit
                )
            val hasBmi = bodyData.height.toDouble() > 0 && bodyData.weight.toDouble() > 0
            // Same formula as above; when height or weight is not positive the quotient goes
            // unused, because hasBmi gates both the advice and the indicator value.
            val value = bodyData.weight.toDouble() / (bodyData.height.toDouble() / 100).pow(2.0)
            // Branches are checked in order, so 35.0 matches the 25–35 branch, and values above
            // 18.0 and below 25.0 fall through to else.
            component.findViewById<TextView>(R.id.tv_advice).text = when {
                !hasBmi -> "--"
                value < 16.5 -> "体重过轻"
                value in 16.5..18.0 -> "体重过轻，不适合减脂，试试增肌吧"
                value in 25.0..35.0 -> "体重偏胖"
                value > 35 -> "肥胖"
                else -> "体重正常，继续保持"
            }
            component.findViewById<ColorfulIndicatorView>(R.id.view_indicator).apply {
                val segments = arrayOf(
                    ColorfulIndicatorView.Segment(
                        context.getString(AppR.string.thinnish),
                        Color.rgb(155, 124, 86),
                        11.83f,
                        18.5f,
                        47f
                    ),
                    ColorfulIndicatorView.Segment(
                        context.getString(AppR.string.bmi_normal),
                        Color.rgb(52, 163, 68),
                        18.5f,
                        23f,
                        141f
                    ),
                    ColorfulIndicatorView.Segment(
                        context.getString(AppR.string.little_fat),
                        Color.rgb(237, 174, 38),
                        23f,
                        25f,
                        65f
                    ),
                    ColorfulIndicatorView.Segment(
                        context.getString(AppR.string.obesity),
                        Color.rgb(177, 13, 25),
                        25f,
                        27.5f,
                        89f
                    )
                )
                // Relative widths 47, 141, 65 and 89 sum to 342, so the second band gets 141/342
                // of the bar's free width.
                this.segments = segments
                // Without a BMI the view's value stays at its default 0, below rangeStart 11.83,
                // so the marker is pinned to the left in the first band's colour.
                if (hasBmi) this.value = value.toFloat()
                rangeStart = segments[0].start
                rangeEnd = segments.last().end
                // Clearing layoutDone makes the next onMeasure rebuild the bounds and marker
                // position, and requestLayout triggers that pass.
                layoutDone = false
                requestLayout()
            }


        }
        val toolbar = findViewById<Toolbar>(R.id.toolBar)
        val toolbarHelper = ToolbarHelper(this, toolbar, true)
        toolbarHelper.setTitle(getString(AppR.string.bmi_title))
    }
}

/*
 * Compound view that inflates view_bmi_component into itself on construction, providing the text
 * views BMIActivity fills.
 */
package com.zalvolia.health.app.heath.daily.bmi

import android.content.Context
import android.util.AttributeSet
import com.zalvolia.health.basic.component.BaseComponent
import com.hangseng.gbawellness.R

class BMIComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    BaseComponent(context, attrs) {

    init {
        inflateLayout(R.layout.view_bmi_component, true)
    }
}

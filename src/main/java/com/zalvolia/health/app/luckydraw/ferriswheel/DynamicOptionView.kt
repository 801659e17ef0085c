/*
 * A text view that is its own click listener: a click on an unselected view marks it selected and
 * sets a bold typeface.
 */
package com.zalvolia.health.app.luckydraw.ferriswheel

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class DynamicOptionView protected constructor() :
    AppCompatTextView(null as Context, null), View.OnClickListener {

    override fun onClick(view: View) {
        // A click on an already selected view does nothing, so selection is only ever switched on
        // here.
        if (!isSelected) {
            isSelected = !isSelected
            setTypeface(
                if (isSelected) {
                    Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            )
            throw NullPointerException()
        }
    }
}

package com.zalvolia.health.basic.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An input whose double or long tap selects nothing: long clicks are off and the cursor stays at
 * the end of the text, so a code is always typed and deleted from its end.
 */
class NoneDoubleClickEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    init {
        isLongClickable = false
        setTextIsSelectable(false)
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val length = text?.length ?: 0
        if (selStart != length || selEnd != length) {
            // Moving the selection calls back here once more, now with both ends at the end.
            setSelection(length)
            return
        }
        super.onSelectionChanged(selStart, selEnd)
    }
}

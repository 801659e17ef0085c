/*
 * A selectable text row for one quiz option, kept in step with sibling options through a shared
 * MessagePipeline. Clicking an unselected row selects it, makes it bold, copies the state into the
 * option model and broadcasts itself with the row as sender. Other rows observing the same
 * pipeline see a different sender and deselect themselves. bind must run before the row is shown,
 * since it attaches the option, the styling, the observer and the click listener.
 */
package com.zalvolia.health.app.luckydraw.solravex

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import click.ViewClickBinder
import com.zalvolia.health.basic.MessagePipeline
import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawQuestionOption
import com.hangseng.gbawellness.R
import app.ui2.Utils

class SolravexOptionView(context: Context, val message: MessagePipeline) : AppCompatTextView(context, null), View.OnClickListener {

    var option: LuckyDrawQuestionOption? = null

    /**
     * Copies the view's selection into the option model when one is bound, then picks bold for
     * selected and normal otherwise.
     */
    fun updateTypeface() {
        val option = this.option
        if (option != null) {
            option.isSelected = isSelected
        }
        setTypeface(
            when (isSelected) {
                true -> Typeface.defaultFromStyle(Typeface.BOLD)
                false -> Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        )
    }

    @SuppressLint("ResourceType")
    fun bind(option: LuckyDrawQuestionOption): SolravexOptionView {
        val view = this
        view.option = option
        // Deselect this option when another option of the same question is chosen
        message.observeMessage { _, sender ->
            if (sender != this) {
                setSelected(false)
                view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                updateTypeface()
            }
        }

        setBackgroundResource(R.drawable.lucky_draw_90th_question_option_selector)
        setTextColor(context.getColorStateList(R.drawable.lucky_draw_90th_question_option_text_color))
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
        val params = LinearLayoutCompat.LayoutParams(-1, -2)
        params.topMargin = Utils.dpToPx(context, 5.0f)
        layoutParams = params
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
        // An optionItem "A" with description "Yes" shows as "A Yes".
        text = option.optionItem + " " + option.optionDescription

        ViewClickBinder.bindClick(this, this)
        val view3 = view
        return view3
    }

    override fun onClick(v: View?) {
        // A selected row ignores clicks, so a choice is changed only by selecting another option.
        if (!isSelected) {
            isSelected = !isSelected
            updateTypeface()
            // The sender is this row, which its own observer skips, so only the other rows
            // deselect.
            message.send(0, this)
        }
    }
}

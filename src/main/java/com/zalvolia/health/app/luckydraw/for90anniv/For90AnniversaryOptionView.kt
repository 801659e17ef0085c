/*
 * Text view for one lucky draw question option that acts like a radio button among all views
 * sharing a MessagePipeline. bind stores the option, subscribes to the pipeline, and styles the
 * view. Clicking an unselected view selects and bolds it, writes the state into the option, and
 * sends the view itself through the pipeline. Every other subscribed view that receives that
 * message clears its own selection.
 */
package com.zalvolia.health.app.luckydraw.for90anniv

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import click.ViewClickBinder
import app.ui2.Utils
import com.zalvolia.health.basic.MessagePipeline
import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawQuestionOption
import com.hangseng.gbawellness.R

class For90AnniversaryOptionView(context: Context, val pipeline: MessagePipeline)
    : AppCompatTextView(context, null), View.OnClickListener {
    var option: LuckyDrawQuestionOption? = null

    /**
     * A click on a view that is already selected does nothing, so tapping an option again never
     * deselects it.
     */
    override fun onClick(v: View?) {
        if (!isSelected) {
            isSelected = !isSelected

            refreshTypeface()
            pipeline.send(0, this)
        }
    }

    fun refreshTypeface() {
        option?.isSelected = isSelected
        val typeface = if (isSelected) Typeface.defaultFromStyle(Typeface.BOLD) else
            when {
                else -> Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        setTypeface(typeface)
    }

    @SuppressLint("ResourceType")
    fun bind(option: LuckyDrawQuestionOption): For90AnniversaryOptionView {
        this.option = option

        // The view skips messages that carry itself; after the reset, refreshTypeface also writes
        // false into option.isSelected.
        pipeline.observeMessage { what, msg ->
            if (msg != this) {
                isSelected = false
                setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                refreshTypeface()
            }
        }

        setBackgroundResource(R.drawable.lucky_draw_90th_question_option_selector)
        setTextColor(context.getColorStateList(R.drawable.lucky_draw_90th_question_option_text_color))

        layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = Utils.dpToPx(context, 5f)
        }
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        text = option.optionItem + " " + option.optionDescription

        ViewClickBinder.setClickListener(this, this)

        return this
    }
}

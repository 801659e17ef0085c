/*
 * Renders one quiz option as a selectable text view and keeps selection single among all views
 * sharing a MessagePipeline. bindOption stores the option, styles the view and subscribes to the
 * pipeline. A click selects this view, bolds it and sends itself as sender, and every other
 * subscribed view then deselects and returns to normal weight. refreshTypeface writes the view's
 * selected state back into the option.
 */
package com.zalvolia.health.app.luckydraw.ferriswheel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui2.Utils
import click.ViewClickBinder
import com.zalvolia.health.basic.MessagePipeline
import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawQuestionOption
import com.hangseng.gbawellness.R

class FerrisWheelOptionView(
    context: Context, val pipeline: MessagePipeline,
) : AppCompatTextView(context, null), View.OnClickListener {

    var option: LuckyDrawQuestionOption? = null

    @SuppressLint("ResourceType")
    fun bindOption(option: LuckyDrawQuestionOption): FerrisWheelOptionView {
        this.option = option
        // Each call adds another observer, so calling bindOption twice registers two. Messages
        // whose sender is this view are ignored.
        pipeline.observeMessage { _, sender ->
            if (sender != this@FerrisWheelOptionView) {
                isSelected = false
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                refreshTypeface()
            }
        }
        setBackgroundResource(R.drawable.lucky_draw_90th_question_option_selector)
        setTextColor(
            context.getColorStateList(R.drawable.lucky_draw_90th_question_option_text_color)
        )
        layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = Utils.dpToPx(context, 5f)
        }
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        text = option.optionItem + " " + option.optionDescription
        ViewClickBinder.bind(this, this)
        return this
    }

    fun refreshTypeface() {
        // Copies the view's selected state into option.isSelected before setting the font weight.
        option?.isSelected = isSelected
        val selected = isSelected
        typeface = when (selected) {
            true -> Typeface.defaultFromStyle(Typeface.BOLD)
            false -> Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    override fun onClick(v: View?) {
        // A click on an option that is already selected does nothing, so an option cannot be
        // deselected by tapping it again.
        if (!isSelected) {
            isSelected = !isSelected
            refreshTypeface()
            pipeline.send(0, this)
        }
    }
}

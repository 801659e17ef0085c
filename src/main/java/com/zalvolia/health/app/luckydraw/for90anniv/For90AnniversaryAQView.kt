/*
 * Builds a constraint layout that inflates the lucky-draw answer-questions layout into itself and
 * copies the layout parameters of the given group, keeping the message pipeline as a public
 * property.
 */
package com.zalvolia.health.app.luckydraw.for90anniv

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvolia.health.basic.MessagePipeline
import com.hangseng.gbawellness.R

@SuppressLint("ViewConstructor")
class For90AnniversaryAQView(
    context: Context,
    group: ViewGroup,
    val messagePipeline: MessagePipeline,
) : ConstraintLayout(context) {

    init {
        inflate(context, R.layout.item_lucky_draw_answer_questions, this)
        layoutParams = LayoutParams(group.layoutParams)
    }

}

/*
 * Fills each row of a quiz review list with the question title, a correct or wrong flag and the
 * text of the correct option. A row counts as correct only when an answer was selected and it
 * equals the correct index, so an unanswered question falls into the wrong branch. Only wrong rows
 * add the explanation and render the message as HTML.
 */
package app.quiz.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.adapter.BaseListAdapter
import app.ui2.HtmlFormatter
import app.ui2.TextViewBinder
import com.zalvolia.health.R
import quiz.QuestionItem
import java.text.MessageFormat

class AnswerResultAdapter : BaseListAdapter<QuestionItem>() {
    override fun bindItem(view: View, position: Int) {
        val item = items[position]
        view.findViewById<TextView>(R.id.txt_Name).text = item.title
        val selectedAnswer = item.selectedAnswer
        val correctAnswer = item.correctAnswer
        // Example: selected 2 with correct 2 shows the green flag. Selected null or 1 with correct
        // 2 shows the red flag and the explanation.
        if (selectedAnswer != null && selectedAnswer == correctAnswer) {
            view.findViewById<TextView>(R.id.txt_Flag).setText(R.string.txtCorrectAnswer)
            view.findViewById<TextView>(R.id.txt_Flag)
                .setBackgroundResource(R.drawable.flag_answer_green)
            view.findViewById<TextView>(R.id.txt_Result).text = MessageFormat.format(
                view.context.getString(R.string.format_answer_result),
                item.options[item.correctAnswer].content,
                "",
            )
        } else {
            view.findViewById<TextView>(R.id.txt_Flag).setText(R.string.txtWrongAnswer)
            view.findViewById<TextView>(R.id.txt_Flag)
                .setBackgroundResource(R.drawable.flag_answer_red)
            view.findViewById<TextView>(R.id.txt_Result).run {
                val message = MessageFormat.format(
                    view.context.getString(R.string.format_answer_result),
                    item.options[item.correctAnswer].content.toString(),
                    "${item.explanation}",
                )
                TextViewBinder.applyText(this, HtmlFormatter.lazyHtml(message, null, true))
            }
        }
    }

    override fun createItemView(parent: ViewGroup, i: Int): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.item_answer_result, parent, false)
    }
}

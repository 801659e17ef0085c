/*
 * Shows the answer options for one question and styles each row by whether the question is
 * answered, which row is selected and which option is correct. selectedIndex and answered are set
 * from outside and take effect on the next bind. Until the question is answered, each row gets a
 * click handler that carries its position, and after that the clicks are removed. Every branch
 * sets the mark visibility, text color and background, so a recycled row never keeps an old style.
 */
package app.quiz.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.adapter.BaseListAdapter
import androidx.core.content.ContextCompat
import click.ViewClickBinder
import com.zalvolia.health.R
import quiz.QuestionOption

class QuestionOptionAdapter(
    val onFinished: QuestionOptionAdapter.() -> Unit,
    val onOptionSelected: (Int) -> Unit,
) : BaseListAdapter<QuestionOption>(null) {
    /**
     * -1 means no row is selected, because no position can equal it.
     */
    var selectedIndex: Int = -1
    var answered: Boolean = false
    override fun bindItem(view: View, position: Int) {
        // Once answered, options are no longer clickable and the selection is reported back
        if (answered) {
            ViewClickBinder.bindClick(view, null)
            // This runs for each row bound while answered, so the callback can receive the same
            // index many times.
            onOptionSelected.invoke(selectedIndex)
        } else {
            ViewClickBinder.bindClick(view, ClickDispatcher(this, position))
        }
        view.id = position

        val item = items[position]
        view.findViewById<TextView>(R.id.txt_Name).text = item.content.trim()
        // Example with the correct option at 1 and a pick of 3 after answering: row 3 gets a red
        // cross and a red outline, row 1 gets a green tick on a gray background, and rows 0 and 2
        // stay plain.
        if (answered && position == selectedIndex && !item.isCorrect) {
            view.findViewById<ImageView>(R.id.flag_YesThick).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.txt_Name).setTextColor(
                ContextCompat.getColor(view.context, R.color.error_text_color)
            )
            view.findViewById<ImageView>(R.id.flag_YesThick).setImageResource(R.mipmap.close)
            view.findViewById<ImageView>(R.id.flag_YesThick).setColorFilter(
                ContextCompat.getColor(
                    view.context,
                    R.color.error_text_color
                )
            )
            view.setBackgroundResource(R.drawable.red_line_round_bg)
        } else if (answered && position == selectedIndex && item.isCorrect) {
            view.findViewById<ImageView>(R.id.flag_YesThick).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.txt_Name)
                .setTextColor(ContextCompat.getColor(view.context, R.color.text_color_2))
            view.findViewById<ImageView>(R.id.flag_YesThick)
                .setImageResource(R.mipmap.yes_thick)
            view.findViewById<ImageView>(R.id.flag_YesThick).setColorFilter(
                ContextCompat.getColor(
                    view.context,
                    R.color.default_green
                )
            )
            view.setBackgroundResource(R.drawable.green_line_round_bg)
        } else if (answered && position != selectedIndex && item.isCorrect) {
            view.findViewById<ImageView>(R.id.flag_YesThick).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.txt_Name)
                .setTextColor(ContextCompat.getColor(view.context, R.color.text_color_2))
            view.findViewById<ImageView>(R.id.flag_YesThick)
                .setImageResource(R.mipmap.yes_thick)
            view.findViewById<ImageView>(R.id.flag_YesThick).setColorFilter(
                ContextCompat.getColor(
                    view.context,
                    R.color.default_green
                )
            )
            view.setBackgroundResource(R.drawable.rounded_gray_bg)
        } else if (!answered && position == selectedIndex) {
            view.findViewById<ImageView>(R.id.flag_YesThick).visibility = View.GONE
            view.findViewById<TextView>(R.id.txt_Name)
                .setTextColor(ContextCompat.getColor(view.context, R.color.text_color_2))
            view.setBackgroundResource(R.drawable.green_line_round_bg)
        } else {
            view.findViewById<ImageView>(R.id.flag_YesThick).visibility = View.GONE
            view.findViewById<TextView>(R.id.txt_Name)
                .setTextColor(ContextCompat.getColor(view.context, R.color.text_color_2))
            view.setBackgroundResource(R.drawable.rounded_gray_bg)
        }
        // post queues the runnable to run later on the view's UI thread, after this bind has
        // returned.
        view.findViewById<TextView>(R.id.txt_Name).post(TextLayoutRunnable(view.findViewById<TextView>(R.id.txt_Name), 0))
    }

    override fun createItemView(parent: ViewGroup, i: Int): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.item_queation_option, parent, false)
    }
}

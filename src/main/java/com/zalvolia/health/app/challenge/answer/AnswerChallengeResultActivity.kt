/*
 * Shows the result of a finished answer challenge, using the QuestionOfChallenge passed in the
 * launching intent. onCreate loads the banner and title, lists every question in
 * AnswerResultAdapter, then counts correct answers and scores them against an 80% pass mark. The
 * score goes out through the ChallengeItemListener callbacks on bind.view: onItemChanged or
 * onItemSelected marks pass or fail, then onDayChanged, onSelectDay and onPositionChanged fill the
 * correct, wrong and rate fields. Last, the componentType code picks an optional component that
 * loads its own data.
 */
package com.zalvolia.health.app.challenge.answer

import app.quiz.ui.AnswerResultAdapter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.componentization.FF1Component
import com.zalvolia.health.componentization.FF2Component
import com.zalvolia.health.componentization.SimplyFundComponent
import com.zalvolia.health.componentization.UiComponent
import app.ui2.ToolbarHelper
import app.ui2.Utils
import app.challenge.answer.ChallengeItemListener
import decoration.DividerDecoration
import click.setOnClick
import image.FragmentHelper
import app.listeners.ClickDispatcher
import app.bridge.NativeUtils
import presenter.LuckyDrawItemBase
import quiz.DisplayPlanHandler
import quiz.QuestionOfChallenge
import app.reward.IntegralPopup
import java.text.MessageFormat
import kotlin.math.roundToInt

class AnswerChallengeResultActivity : BaseActivity(), ChallengeItemListener {

    /**
     * Read lazily from the intent extra; the cast throws if the extra is missing or not a
     * QuestionOfChallenge, so the activity must be started with it.
     */
    val questionData by lazy {
        intent.getSerializableExtra(NativeUtils.a(6226)) as QuestionOfChallenge
    }

    /**
     * Filled once on first access with all questions, answered or not.
     */
    private val adapter by lazy { AnswerResultAdapter().apply { addItems(questionData.questions) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_answer_challenge_result)
        ToolbarHelper({
            //背景
            FragmentHelper.with(this).load(questionData.imageUrl)
                .placeholder(R.drawable.anser_challenge_banner)
                .into(findViewById<ImageView>(R.id.img_background))
            findViewById<Button>(R.id.btnBack).setOnClick(ClickDispatcher(this))
            findViewById<View>(R.id.toolBar)
        }, null)
            .setTitle(questionData.title)
            .setBackAction { finishAfterTransition() }
        val recycler = findViewById<RecyclerView>(R.id.recycler_list)

        recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler.adapter = adapter
        // Adds a 15dp divider between rows; color 0 is fully transparent as an ARGB int.
        DividerDecoration.Builder(this)
            .size(Utils.dpToPx(this, 15f))
            .color(0)
            .let { recycler.addItemDecoration(DividerDecoration(it)) }
        LuckyDrawItemBase(this).let { bind ->

            questionData.let {
                // A question counts as correct only when an option was chosen and it equals the
                // answer, so unanswered questions count as wrong.
                val c = it.questions.count { item -> item.selected != null && item.selected == item.answer }
                // An empty question list gives 0/0f = NaN here, and roundToInt below throws on
                // NaN, so the list must not be empty.
                val successRate = c / it.questions.size.toFloat()
                // The pass mark is 80%: with 10 questions, 8 correct gives 8 >= 8.0 and passes,
                // while 7 correct fails and shows 70%.
                val isGood = c >= it.questions.size * 0.8F
                if (isGood) {
                    (bind.view as ChallengeItemListener).onItemChanged(it.points, it)
                } else {
                    (bind.view as ChallengeItemListener).onItemSelected(it)
                }
                (bind.view as ChallengeItemListener).onDayChanged(c)
                (bind.view as ChallengeItemListener).onSelectDay(it.questions.size - c)
                (bind.view as ChallengeItemListener).onPositionChanged((successRate * 100).roundToInt())
            }
            // 1, 2 and 3 map to three layout views; any other value leaves component null and
            // nothing is loaded.
            val component: UiComponent<*>? = when (questionData.componentType) {
                1 -> findViewById<SimplyFundComponent>(R.id.membership_benefits3)
                2 -> findViewById<FF1Component>(R.id.fin_fit1)
                3 -> findViewById<FF2Component>(R.id.fin_fit2)
                else -> null
            }
            component?.let {
                // The display plan and lifecycle owner are set before requestData so the request
                // has both when it runs.
                it.displayPlan = DisplayPlanHandler(this)
                it.contextLifecycleOwner = this
                it.requestData()
            }
        }
    }

    /**
     * Pass case: t is the challenge's points, formatted into the success text, and the rate turns
     * green.
     */
    override fun onItemChanged(t: Int, d: QuestionOfChallenge) {
        //成功
        findViewById<TextView>(R.id.txt0).text =
            MessageFormat.format(getString(R.string.answer_challenge_result_success), t)
        findViewById<TextView>(R.id.txt_CorrectRateValue)
            .setTextColor(ContextCompat.getColor(this, R.color.default_green))
        // The points popup appears only when the challenge allows a reward.
        if (d.showReward) {
            IntegralPopup(this).apply {
                points = t
            }.finishReceive()
        }
    }

    override fun onDayChanged(t: Int) {
        findViewById<TextView>(R.id.txt_CorrectValue).text = t.toString()
    }

    override fun onSelectDay(t: Int) {
        findViewById<TextView>(R.id.txt_WrongValue).text = t.toString()
    }

    /**
     * Fail case: shows the failure text and colors the rate with the error color.
     */
    override fun onItemSelected(t: QuestionOfChallenge) {
        //失败
        findViewById<TextView>(R.id.txt0).setText(R.string.answer_challenge_result_failed)
        findViewById<TextView>(R.id.txt_CorrectRateValue)
            .setTextColor(ContextCompat.getColor(this, R.color.error_text_color))
    }

    /**
     * t is the rounded percentage, such as 70 for 7 of 10 correct.
     */
    override fun onPositionChanged(t: Int) {
        findViewById<TextView>(R.id.txt_CorrectRateValue).text = "$t%"
    }
}

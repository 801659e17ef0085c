/*
 * Runs a quiz challenge screen: the challenge arrives as a serializable intent extra, and
 * QuestionFlow shows its questions one at a time by refilling a single RecyclerView adapter. Once
 * every question has been passed, the chosen options are graded and submitted through the
 * StoreHolder presenter. This activity is the presenter's view, so the loading, error and retry
 * callbacks below are how the submission result reaches the screen.
 */
package com.zalvolia.health.app.challenge.answer

import app.quiz.ui.QuestionOptionAdapter
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import click.ViewClickBinder
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.retrofit_data.entity.data.AnswerInfo
import com.zalvolia.retrofit_data.entity.request.AnswerReq
import app.common.api.ChangeListeners
import app.common.api.IntentProxyFactory
import app.common.api.LoadingController
import app.common.api.ResultCallbackAdapter
import app.common.api.showErrorToast
import app.challenge.answer.ChallengeAnswerView
import app.challenge.answer.ChallengeNavigator
import decoration.DividerDecoration
import image.FragmentHelper
import app.mvp.MvpComponent
import app.network.ApiException
import app.bridge.NativeUtils
import app.answer.ApiAnswerRepository
import app.answer.OnErrorAction
import app.answer.OnResultAction
import app.answer.StoreHolder
import quiz.QuestionItem
import quiz.QuestionOfChallenge
import app.ui2.ActionClickListener
import app.ui2.TextViewBinder
import app.ui2.Utils
import com.hangseng.gbawellness.R as AppR

class AnswerChallengeActivity : BaseActivity(), ChallengeAnswerView {
    /**
     * Read once on first use; a missing extra or one that is not a QuestionOfChallenge makes the
     * cast throw, so the launching screen must supply it.
     */
    val challenge: QuestionOfChallenge by lazy {
        intent.getSerializableExtra(NativeUtils.a(120)) as QuestionOfChallenge
    }

    val adapter: QuestionOptionAdapter by lazy {
        QuestionOptionAdapter(
            ChallengeLoadedHandler(this),
            AnswerSelectionHandler(this)
        )
    }
    val loadingHelper: LoadingController by lazy { LoadingController(this, this) }
    /**
     * Wires this activity as the view, an API-backed answer repository as the model and a
     * ChallengeNavigator proxy, all created on first access.
     */
    val presenter: StoreHolder by lazy {
        StoreHolder(
            MvpComponent(
                this,
                ApiAnswerRepository(this),
                IntentProxyFactory.createForActivity(
                    this,
                    ChallengeNavigator::class.java
                )
            )
        )
    }
    val questionState: QuestionFlow by lazy { QuestionFlow() }

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppR.layout.activity_answer_challenge)
        findViewById<RecyclerView>(R.id.recycler_list).also {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            it.adapter = adapter
            it.addItemDecoration(
                DividerDecoration(DividerDecoration.Builder(this).apply {
                    setSpacing(Utils.dpToPx(this@AnswerChallengeActivity, 15F))
                    setColor(Color.TRANSPARENT)
                })
            )
        }
        // Looked up lazily and reused for both the title and the back button; the cast throws if
        // the toolBar view is not a Toolbar.
        val theRealToolBar = lazy { findViewById<View>(R.id.toolBar) }
        val title = challenge.title
        TextViewBinder.applyText(
            (theRealToolBar.value as Toolbar).findViewById<TextView>(R.id.tv_title),
            title
        )
        ViewClickBinder.setListener(
            (theRealToolBar.value as Toolbar).findViewById<ImageView>(R.id.iv_back),
            ActionClickListener({
                finishAfterTransition()
            }, 3)
        )
        FragmentHelper.with(this).load(challenge.bannerUrl)
            .placeholder(AppR.drawable.anser_challenge_banner)
            .into(findViewById<ImageView>(R.id.img_background))

        // questions and onFinished are lateinit, so both must be assigned before the first
        // showNextQuestion call or it throws.
        questionState.also {
            it.questions = challenge.questions
            it.onFinished = {
                val answer = AnswerReq(
                    challenge.id,
                    challenge.questions.map { question ->
                        val option = question.options[question.selectedIndex!!]
                        AnswerInfo(
                            if (question.selectedIndex == question.correctIndex) 1
                            else 2,
                            option.text,
                            question.questionId
                        )
                    }
                )
                presenter.store.view.onLoading()
                val listeners = ChangeListeners<Pair<Boolean, Int>>()
                listeners.setValueCallback(OnResultAction(presenter))
                listeners.setEventCallback(OnErrorAction(presenter))
                presenter.store.model.submitAnswer(answer, ResultCallbackAdapter(listeners))
            }
            findViewById<TextView>(R.id.txt_Total).text = it.questions.size.toString()
            it.showNextQuestion()
        }
    }

    override fun onLoading() {
        loadingHelper.show()
    }

    override fun unLoading() {
        loadingHelper.hide()
    }

    override fun showError(e: ApiException) {
        showErrorToast(this, e)
    }

    override fun setOnRetry(onRetry: (() -> Unit)?) {
        // Posts the retry callback as message what 6 instead of calling it; a null onRetry is sent
        // unchanged.
        dispatchMessage(Message.obtain().run {
            what = 6
            obj = onRetry
            this
        })
    }

    /**
     * Cursor over the challenge's questions; index is always one past the question on screen
     * because it is advanced before the bounds check.
     */
    inner class QuestionFlow {
        var index: Int = 0
        var currentQuestion: QuestionItem? = null
        lateinit var questions: List<QuestionItem>
        lateinit var onFinished: () -> Unit

        fun showNextQuestion() {
            val current = index
            index++
            findViewById<Button>(R.id.btnBack).setText(AppR.string.confirm)
            // Past the last question: with 3 questions the fourth call has current 3, so the
            // button is enabled and the submission runs, and any further call submits again.
            if (current >= questions.size) {
                findViewById<Button>(R.id.btnBack).isEnabled = true
                onFinished()
                return
            }
            // The confirm button is disabled while a question is open; displayed numbers are
            // 1-based, so current 0 shows as 1.
            findViewById<Button>(R.id.btnBack).isEnabled = false
            currentQuestion = questions[current]
            findViewById<TextView>(R.id.txt_Title).text = currentQuestion!!.title
            findViewById<TextView>(R.id.txt_Number).let {
                it.text = (current + 1).toString()
            }
            adapter.setItems(currentQuestion!!.options.mapIndexed { index, item ->
                item.selected = index == currentQuestion!!.correctIndex
                item
            })
            // Clears the previous question's selection state; notifyDataSetChanged rebinds every
            // row because the whole list was replaced.
            adapter.selectedIndex = -1
            adapter.answered = false
            adapter.notifyDataSetChanged()
        }
    }
}

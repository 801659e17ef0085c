/*
 * Shows one challenge's summary screen and drives its single join button from the load result.
 * DetailLoader, built with this activity as its view, fetches the challenge by the id from the
 * intent. Its callbacks either fill the header texts and images, or switch the button between a
 * disabled state and an enabled state that opens AnswerClickListener with mode 0 or 1. Loading is
 * requested on create, again whenever EntranceData reports true, and again for message 6 with a
 * callback handler.
 */
package com.zalvolia.health.app.challenge.answer

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import click.ViewClickBinder
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import app.common.api.EntranceData
import app.common.api.IntentProxyFactory
import app.common.api.LoadingController
import app.common.api.showErrorToast
import app.challenge.answer.ChallengeNavigator
import app.challenge.answer.ChallengeResultView
import image.FragmentHelper
import app.listeners.ClickDispatcher
import app.mvp.MvpComponent
import app.network.ApiException
import app.bridge.NativeUtils
import app.answer.ApiAnswerRepository
import app.answer.DetailLoader
import quiz.AnswerClickListener
import quiz.QuestionOfChallenge
import app.ui2.TextViewBinder
import app.ui2.ToolbarHelper
import app.ui2.Utils
import java.text.MessageFormat
import com.hangseng.gbawellness.R as AppR

class AnswerChallengeDetailActivity : BaseActivity(), ChallengeResultView {
    /**
     * Falls back to DEFAULT_ID 0 when the intent has no such extra.
     */
    val challengeId: Int by lazy {
        intent.getIntExtra(NativeUtils.a(865), DEFAULT_ID)
    }
    val loadingHelper: LoadingController by lazy { LoadingController(this, this) }
    val viewModel: ChallengeNavigator by lazy {
        IntentProxyFactory.createForActivity(
            this,
            ChallengeNavigator::class.java
        )
    }
    val presenter: DetailLoader by lazy {
        DetailLoader(
            MvpComponent(this, ApiAnswerRepository(this), viewModel)
        )
    }

    var questionData: QuestionOfChallenge? = null

    val pageRenderer: ToolbarHelper by lazy {
        ToolbarHelper(ToolBarProvider(this), null).apply {
            setBackAction(FinishActivityAction(this@AnswerChallengeDetailActivity))
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppR.layout.activity_answer_challenge_detail)
        // Reloads the detail whenever the observed value is true; valueOrDefault(false) makes a
        // missing value count as false.
        EntranceData.FACTORY.create(false).observeWith(
            this,
            false
        ) { value, sender ->
            if (value.valueOrDefault(false)) {
                presenter.loadDetail(challengeId, null)
            }
        }
        // The initial load runs unconditionally, independent of the observer above.
        presenter.loadDetail(challengeId, null)
        // Message 6 carries a retry request; this reload passes the message to
        // DataCallbackHandler, unlike the loads above, which pass null.
        registerMessageHandler { msg, handled ->
            if (msg.what == 6) {
                presenter.loadDetail(challengeId, DataCallbackHandler(this, msg))
            }
        }
    }

    override fun onLoading() {
        loadingHelper.show()
    }

    override fun unLoading() {
        loadingHelper.hide()
    }

    override fun showErrorDialog(exception: ApiException) {
        showErrorToast(this, exception)
    }

    override fun showChallenge(question: QuestionOfChallenge) {
        // show challenge
        findViewById<Button>(R.id.btn_Join).also {
            it.isEnabled = true
            it.setText(AppR.string.textViewResult)
            ViewClickBinder.setListener(
                it,
                AnswerClickListener(
                    this@AnswerChallengeDetailActivity,
                    question,
                    0
                )
            )
        }
    }

    override fun dismissDialog() {
        // Disabled with the not-started text; no listener is replaced here, so one set by an
        // earlier state stays attached but cannot fire while the button is disabled.
        findViewById<Button>(R.id.btn_Join).also {
            it.isEnabled = false
            it.setText(AppR.string.activityIsDidNotStart)
        }
    }

    override fun showChallengeDetail(question: QuestionOfChallenge) {
        findViewById<Button>(R.id.btn_Join).also {
            it.isEnabled = true
            it.setText(AppR.string.textBeginAnswering)
            ViewClickBinder.setListener(
                it,
                AnswerClickListener(
                    this@AnswerChallengeDetailActivity,
                    question,
                    1
                )
            )
        }
    }

    override fun showLoadingComplete() {
        // Same disabled treatment as dismissDialog, but with the ended text.
        findViewById<Button>(R.id.btn_Join).also {
            it.isEnabled = false
            it.setText(AppR.string.answerActivityIsEnd)
        }
    }

    override fun showAnswerResult(question: QuestionOfChallenge) {
        // show challenge
        pageRenderer.setTitle(question.title)
        findViewById<TextView>(R.id.txt_Name).text = question.title
        // The hint string is a MessageFormat pattern filled with answeredCount and totalCount as
        // arguments 0 and 1.
        findViewById<TextView>(R.id.txt_Hint).text =
            MessageFormat.format(
                getString(AppR.string.textAnswerDetailHint),
                question.answeredCount,
                question.totalCount
            )
        // The description HTML is converted by html2TextAsync under FragmentHelper.scope(this) and
        // is set on the view only in the callback.
        Utils.html2TextAsync(
            question.description,
            FragmentHelper.scope(this)
        ) {
            TextViewBinder.applyText(
                findViewById<TextView>(R.id.txt_Des),
                it
            )
        }

        FragmentHelper.with(this).load(question.bannerUrl)
            .placeholder(AppR.drawable.anser_challenge_banner)
            .into(findViewById<ImageView>(R.id.img_background))

        // The disclaimer is built as HTML from the NativeUtils.a(839) prefix, the localized string
        // and a closing underline tag, then made clickable through ClickDispatcher.
        Utils.html2TextAsync(
            NativeUtils.a(839) + getString(AppR.string.disclaimer) + "</u>",
            FragmentHelper.scope(this)
        ) {
            TextViewBinder.applyText(
                findViewById<TextView>(R.id.txt_Disclaimer),
                it
            )
        }
        ViewClickBinder.setListener(
            findViewById<TextView>(R.id.txt_Disclaimer),
            ClickDispatcher(this)
        )
    }
}

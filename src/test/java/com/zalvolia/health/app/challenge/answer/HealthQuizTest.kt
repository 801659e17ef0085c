/*
 * Answers a one-question health quiz reached from Home's challenge card. The test publishes an
 * activity of type "2" and its quiz with one correct option, then goes from the card to
 * AnswerChallengeDetailActivity and AnswerChallengeActivity. It picks the correct option, confirms
 * and submits, and then opens AnswerChallengeResultActivity from the detail page. The result
 * screen is checked for a 100% rate with one correct answer.
 */
package com.zalvolia.health.app.challenge.answer

import start.tap
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.zalvolia.health.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/** Job 31: a health quiz from Home's quiz card: answer it, then its result. */
@RunWith(RobolectricTestRunner::class)
class HealthQuizTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun answerQuizAndSeeResult() {
        val account = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        // Publishing one activity gives Home's challenge cards exactly one item, which the wait
        // below relies on.
        backend.published.add("activity", JsonParser.parseString("""[{"id": 12, "title": "Healthy eating quiz", "type": "2", "status": 2}]"""))
        // The quiz has one question, and option "b" (the second) is the only one marked correct.
        backend.quizzes[12] = JsonParser.parseString("""{"title": "Healthy eating quiz", "isEnds": 2, "questionNumber": 1, "questions": [{"id": 1,
            "question": "How many portions of fruit a day?", "options": [{"optionId": "a", "option": "One", "isCorrect": 0}, {"optionId": "b", "option": "Two", "isCorrect": 1}]}]}""").asJsonObject
        val main = start.startMain(backend, backend.signIn(account))
        val cards = main.findViewById<RecyclerView>(R.id.recycler_listOfChallenges)
        waitFor { cards.adapter?.itemCount == 1 }
        // The card row only exists once the list is laid out, so it is measured and laid out
        // before getChildAt(0).
        cards.measure(0, 0); cards.layout(0, 0, 1080, 1920)
        cards.getChildAt(0).tap()
        val detail = Robolectric.buildActivity(AnswerChallengeDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val join = detail.findViewById<Button>(R.id.btn_Join)
        // Join only becomes enabled once the detail has loaded from the backend.
        waitFor { join.isEnabled }
        join.tap()

        val quiz = Robolectric.buildActivity(AnswerChallengeActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        assertEquals("How many portions of fruit a day?", quiz.findViewById<TextView>(R.id.txt_Title).text.toString())
        val confirm = quiz.findViewById<Button>(R.id.btnBack)
        assertFalse(confirm.isEnabled)  // no option chosen yet
        val options = quiz.findViewById<RecyclerView>(R.id.recycler_list)
        options.measure(0, 0); options.layout(0, 0, 1080, 1920)
        // The second row is option "Two", the correct answer.
        options.getChildAt(1).tap()
        confirm.tap()
        // The first confirm checks the chosen answer, and the same button then reads as the submit
        // label.
        assertEquals(quiz.getString(com.hangseng.gbawellness.R.string.submit), confirm.text.toString())
        options.measure(0, 0); options.layout(0, 0, 1080, 1920)  // the answered options show
        confirm.tap()
        // After the submission, the detail page's Join button changes to the result label, and
        // tapping it opens the result screen.
        waitFor { join.text.toString() == detail.getString(com.hangseng.gbawellness.R.string.textViewResult) }
        join.tap()
        val result = Robolectric.buildActivity(AnswerChallengeResultActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        // One question answered correctly out of one gives 1 / 1 = 100%.
        assertEquals("100%", result.findViewById<TextView>(R.id.txt_CorrectRateValue).text.toString())
        assertEquals("1", result.findViewById<TextView>(R.id.txt_CorrectValue).text.toString())
    }
}

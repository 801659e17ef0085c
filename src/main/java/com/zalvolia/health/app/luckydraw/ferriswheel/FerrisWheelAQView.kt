/*
 * Shows one lucky draw question with a banner image, a title, a description and a list of option
 * views. The constructor inflates the question layout into this view and copies the parent's
 * layout params. bindQuestion loads the banner and starts a background thread whose messages reach
 * tv_title through a main-looper handler. It then sets the description and reuses, creates or
 * removes FerrisWheelOptionView children until their count matches the options. Each new option
 * view gets the messagePipeline passed in here.
 */
package com.zalvolia.health.app.luckydraw.ferriswheel

import android.content.Context
import android.os.Build
import android.os.Handler
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.RequestOptions
import com.zalvolia.health.R
import com.zalvolia.health.basic.MessagePipeline
import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawQuestion
import kotlin.concurrent.thread
import com.bumptech.glide.Glide
import app.luckydraw.ui.MessageStringForwarder
import app.luckydraw.ui.TodayQuestionMessageTask
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import app.ui2.MessageCallbackHandler

class FerrisWheelAQView(
    context: Context,
    parent: ViewGroup,
    val messagePipeline: MessagePipeline
) : ConstraintLayout(context) {
    init {
        inflate(
            context,
            com.hangseng.gbawellness.R.layout.item_lucky_draw_answer_questions,
            this
        ).apply {
            // With a root given, inflate returns that root, so these params are set on this view
            // itself.
            layoutParams = LayoutParams(parent.layoutParams)
        }
    }

    /**
     * Touches views directly, so call it on the main thread; cornerRadius rounds only the top-left
     * and top-right corners of the banner.
     */
    fun bindQuestion(
        question: LuckyDrawQuestion,
        cornerRadius: Float
    ) {
        // set contentImage
        Glide.with(context).load(question.questionImage)
            .apply(RequestOptions.bitmapTransform(GranularRoundedCorners(cornerRadius, cornerRadius, 0f, 0f)))
            .into(findViewById<ImageView>(R.id.iv_banner))

        val forwarder = MessageStringForwarder { title: String ->
            findViewById<TextView>(R.id.tv_title).text = title
        }
        // The handler runs on the main looper, so a string sent from the background thread is
        // written into tv_title on the UI thread.
        val mainLooper = context.mainLooper
        val callback = MessageCallbackHandler(forwarder)
        // async handler on API 28+, plain handler below
        val handler = if (Build.VERSION.SDK_INT >= 28) {
            // Async messages are not held back by sync barriers such as a pending layout
            // traversal.
            Handler.createAsync(mainLooper, callback)
        } else {
            Handler(mainLooper, callback)
        }
        // TodayQuestionMessageTask runs off the main thread with this view and the handler.
        thread(block = TodayQuestionMessageTask(this, handler))

        findViewById<TextView>(R.id.tv_description).text = question.questionTitle

        // Child views are reused by index; children beyond the new option count are removed after
        // the loop, e.g. four old views with three options drops the fourth.
        question.options.forEachIndexed { index, option ->

            var optionView: FerrisWheelOptionView? = null
            // A reused child must be a FerrisWheelOptionView, or the cast throws
            // ClassCastException.
            if (findViewById<LinearLayoutCompat>(R.id.layout_options).getChildCount() > index) {
                // reuse exist option view
                optionView =
                    findViewById<LinearLayoutCompat>(R.id.layout_options).getChildAt(index) as FerrisWheelOptionView
            }
            if (optionView == null) {
                // A new view is bound before it is added, and it receives the shared
                // messagePipeline.
                optionView = FerrisWheelOptionView(context, messagePipeline)
                optionView.bindOption(option)
                findViewById<LinearLayoutCompat>(R.id.layout_options).addView(optionView)
            } else {
                optionView.bindOption(option)
            }
        }
        val optionsLayout = findViewById<LinearLayoutCompat>(R.id.layout_options)
        if (optionsLayout.childCount > question.options.size) {
            optionsLayout.removeViews(question.options.size, optionsLayout.childCount - question.options.size)
        }
    }
}

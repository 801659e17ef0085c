/*
 * Shows lucky-draw states as rows of view type 88, 99 or 100 and submits answers through the
 * presenter. For type 88, createItemView inflates the question layout and subscribes the row to
 * the shared MessagePipeline. bindItemView then fills a nested one-question list and stores the
 * LuckyDrawState on the row's submit button. onClick reads that state back, picks the selected
 * option and sends a LuckyDrawAnswerQuestionReq carrying drawId. View types that isOverLimit
 * rejects go to the base adapter.
 */
package app.luckydraw.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge.NativeUtils
import click.bindClick
import app.items.BindableItemAdapter
import app.luckydraw.LuckyDrawAnswerPresenter
import app.luckydraw.LuckyDrawAnswerPresenterImpl
import app.ui.adapter.BaseListAdapter
import app.ui2.LocaleManager
import app.ui2.LogInfoAction
import app.ui2.ScreenUtils
import com.zalvolia.health.R
import com.zalvolia.health.app.luckydraw.ferriswheel.FerrisWheelAQView
import com.zalvolia.health.basic.MessagePipeline
import com.zalvolia.retrofit_data.entity.request.LuckyDrawAnswerQuestionReq
import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawQuestion
import luckydraw.LuckyDrawState
import com.hangseng.gbawellness.R as AppR

class DynamicLuckyCountAdapter(
    val drawId: Int,
    val answerSubmitter: LuckyDrawAnswerPresenter,
    resultCallback: (Int, Intent?) -> Unit
) : BindableItemAdapter(resultCallback), View.OnClickListener {

    /**
     * Requires answerSubmitter to be a LuckyDrawAnswerPresenterImpl, because construction reads
     * its lifecycleOwner and otherwise throws ClassCastException. One pipeline serves every nested
     * question view and every question-row observer.
     */
    private val messagePipeline = MessagePipeline((answerSubmitter as LuckyDrawAnswerPresenterImpl).lifecycleOwner, null)
    /**
     * Holds zero or one question, since bindItemView only ever sets the current state's question.
     */
    private val questionAdapter = object : BaseListAdapter<LuckyDrawQuestion>(null) {
        override fun bindItem(itemView: View, position: Int) {
            val question= items[position]
            (itemView as FerrisWheelAQView).bindQuestion(question, ScreenUtils.dpToPxFloat(context, 15f))
        }

        override fun createItemView(parent: ViewGroup, viewType: Int): View {
            return FerrisWheelAQView(context, parent, messagePipeline)
        }
    }

    /**
     * The submit button's tag, set by bindItemView, holds the state. A missing or foreign tag
     * gives a null question, and then nothing is sent.
     */
    override fun onClick(view: View?) {
        val state = view?.tag as? LuckyDrawState
        val question = state?.question
        val submitMessage = "submit:${question?.id}"
        val submitLog: () -> Unit = LogInfoAction("DynamicLuckyCountAdapter", submitMessage)
        // Debug logging is skipped in the PRO flavour
        if ("PRO" != "PRO") {
            submitLog()
        }
        if (question != null) {
            // Only the first option marked isSelected is sent; if none is selected, the tap does
            // nothing.
            val option = question.options.firstOrNull { it.isSelected }
            if (option != null) {
                answerSubmitter.submitAnswer(LuckyDrawAnswerQuestionReq(drawId, option.optionItem, question.id))
                val answerMessage = "submit:$drawId-${option.optionItem}-${question.id}"
                val answerLog: () -> Unit = LogInfoAction("DynamicLuckyCountAdapter", answerMessage)
                if ("PRO" != "PRO") {
                    answerLog()
                }
            }
        }
    }

    override fun bindItemView(itemView: View, viewType: Int, data: LuckyDrawState) {
        when(viewType) {
            88 -> {
                // A null tag marks a freshly inflated row, so the nested list and the click
                // binding are set up once. The tag string then skips this setup when the recycled
                // view is bound again.
                if (itemView.tag == null) {
                    itemView.findViewById<RecyclerView>(R.id.recycler_list).apply {
                        layoutManager = LinearLayoutManager(this@DynamicLuckyCountAdapter.context, LinearLayoutManager.VERTICAL, false)
                        adapter = questionAdapter
                    }
                    itemView.findViewById<TextView>(R.id.btn_submit).bindClick(this)
                    itemView.tag = "adapter ready"
                }
                // Replaces the nested list with the state's question, or empties it when the
                // question is null, then redraws rows 0 to itemCount - 1.
                questionAdapter.setItems(data.question?.let { listOf(it) } ?: emptyList())
                questionAdapter.notifyItemRangeChanged(0, questionAdapter.itemCount)
                // The button is re-tagged on every bind, so onClick submits for the state this
                // recycled row shows now rather than an earlier one.
                itemView.findViewById<TextView>(R.id.btn_submit).tag = data
            }
            99 -> {
                // The _en banner is used only when the current language equals
                // NativeUtils.a(1785). A null question sets both texts to null, which leaves them
                // empty.
                val image = itemView.findViewById<ImageView>(AppR.id.iv_banner)
                image.setImageResource(
                    if (LocaleManager.getInstance().language == NativeUtils.a(1785)) {
                        AppR.drawable.ic_invalid_name_lucky_draw_4_90_en
                    } else {
                        AppR.drawable.ic_invalid_name_lucky_draw_4_90
                    })
                itemView.findViewById<TextView>(AppR.id.tv_text_01)
                    .text = data.question?.copywriting1
                itemView.findViewById<TextView>(AppR.id.tv_text_02)
                    .text = data.question?.copywriting2
            }
            100 -> {
                itemView.findViewById<TextView>(AppR.id.tv_text_01)
                    .text = data.question?.copywriting1
                itemView.findViewById<TextView>(AppR.id.tv_text_02)
                    ?.text = data.question?.copywriting2
            }
        }

    }

    /**
     * Inflates the layout for view type 88, 99 or 100, without attaching it to parent, when
     * isOverLimit accepts the type; otherwise the base adapter builds the view.
     */
    override fun createItemView(parent: ViewGroup, viewType: Int): View {
        return if (isOverLimit(viewType)) {
            LayoutInflater.from(context).inflate(when(viewType) {
                88 -> AppR.layout.item_90th_anniversary_of_lucky_draw
                99 -> AppR.layout.item_90th_anniversary_of_lucky_draw_success
                100 -> AppR.layout.item_90th_anniversary_of_lucky_draw_fail
                else -> -1
            }, parent, false).also {
                // Each inflated question row registers its own observer that captures that row's
                // view, so the pipeline gathers one observer per question row created.
                when(viewType)  {
                    // Re-enable the submit button whenever the pipeline delivers a message
                    88 -> messagePipeline.observeMessage { _, _ ->
                        if (!it.findViewById<TextView>(R.id.btn_submit).isEnabled) {
                            it.findViewById<TextView>(R.id.btn_submit).isEnabled = true
                        }
                    }
                }
            }
        } else {
            super.createItemView(parent, viewType)
        }
    }
}

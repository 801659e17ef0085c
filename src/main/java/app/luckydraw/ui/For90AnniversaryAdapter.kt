/*
 * Lists lucky-draw states as rows of view type 88, 99 or 100 and sends the picked answer through
 * the presenter. When a type-88 row is created, createItemView inflates the question layout and
 * subscribes it to the shared MessagePipeline. Binding then loads a nested list with the state's
 * single question and stores that LuckyDrawState on the row's submit button. On a tap, onClick
 * takes the state from the button, finds the selected option and submits a
 * LuckyDrawAnswerQuestionReq with drawId. View types that isOverLimit rejects are built by the
 * base adapter.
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
import com.zalvolia.health.app.luckydraw.for90anniv.For90AnniversaryAQView
import com.zalvolia.health.basic.MessagePipeline
import com.zalvolia.retrofit_data.entity.request.LuckyDrawAnswerQuestionReq
import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawQuestion
import luckydraw.LuckyDrawState
import com.hangseng.gbawellness.R as AppR

class For90AnniversaryAdapter(
    val drawId: Int,
    val answerSubmitter: LuckyDrawAnswerPresenter,
    resultCallback: (Int, Intent?) -> Unit
) : BindableItemAdapter(resultCallback), View.OnClickListener {

    /**
     * The presenter's lifecycleOwner is read here, so answerSubmitter has to be a
     * LuckyDrawAnswerPresenterImpl or construction throws ClassCastException. The single pipeline
     * is shared by all nested question views and all question-row observers.
     */
    private val messagePipeline = MessagePipeline((answerSubmitter as LuckyDrawAnswerPresenterImpl).lifecycleOwner, null)
    /**
     * Nested adapter that holds zero or one question; its item views are For90AnniversaryAQView
     * instances built with the shared pipeline.
     */
    private val questionAdapter = object : BaseListAdapter<LuckyDrawQuestion>(null) {
        override fun bindItem(itemView: View, position: Int) {
            val question= items[position]
            (itemView as FerrisWheelAQView).bindQuestion(question, ScreenUtils.dpToPxFloat(context, 15f))
        }

        override fun createItemView(parent: ViewGroup, viewType: Int): View {
            return For90AnniversaryAQView(context, parent, messagePipeline)
        }
    }

    /**
     * bindItemView stored the LuckyDrawState in the submit button's tag. Any other tag, or none,
     * leaves the question null, and no request is made.
     */
    override fun onClick(view: View?) {
        val state = view?.tag as? LuckyDrawState
        val question = state?.question
        val submitMessage = "submit:${question?.id}"
        val submitLog: () -> Unit = LogInfoAction("For90AnniversaryLuckyCountAdapter", submitMessage)
        // Debug logging is skipped in the PRO flavour
        if ("PRO" != "PRO") {
            submitLog()
        }
        if (question != null) {
            // The earliest option with isSelected set wins; with no selection nothing is
            // submitted.
            val option = question.options.firstOrNull { it.isSelected }
            if (option != null) {
                answerSubmitter.submitAnswer(LuckyDrawAnswerQuestionReq(drawId, option.optionItem, question.id))
                val answerMessage = "submit:$drawId-${option.optionItem}-${question.id}"
                val answerLog: () -> Unit = LogInfoAction("For90AnniversaryLuckyCountAdapter", answerMessage)
                if ("PRO" != "PRO") {
                    answerLog()
                }
            }
        }
    }

    override fun bindItemView(itemView: View, viewType: Int, data: LuckyDrawState) {
        when(viewType) {
            88 -> {
                // The tag is null only on a newly inflated row, so the nested list and the click
                // handler are wired once. The marker string keeps later binds of the recycled view
                // from wiring them again.
                if (itemView.tag == null) {
                    itemView.findViewById<RecyclerView>(R.id.recycler_list).apply {
                        layoutManager = LinearLayoutManager(this@For90AnniversaryAdapter.context, LinearLayoutManager.VERTICAL, false)
                        adapter = questionAdapter
                    }
                    itemView.findViewById<TextView>(R.id.btn_submit).bindClick(this)
                    itemView.tag = "adapter ready"
                }
                // The nested list gets the state's question, or becomes empty if it is null, and
                // rows 0 to itemCount - 1 are then redrawn.
                questionAdapter.setItems(data.question?.let { listOf(it) } ?: emptyList())
                questionAdapter.notifyItemRangeChanged(0, questionAdapter.itemCount)
                // The button is tagged on every bind, so a tap always submits for the state the
                // recycled row currently shows.
                itemView.findViewById<TextView>(R.id.btn_submit).tag = data
            }
            99 -> {
                // The _en banner drawable is chosen only when the current language equals
                // NativeUtils.a(1758). Both text views receive the copywriting fields, which are
                // null, and so empty, when the question is null.
                val image = itemView.findViewById<ImageView>(AppR.id.iv_banner)
                image.setImageResource(
                    if (LocaleManager.getInstance().language == NativeUtils.a(1758)) {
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
     * When isOverLimit accepts the type, inflates the layout for 88, 99 or 100 without attaching
     * it to parent; any other type is built by the base adapter.
     */
    override fun createItemView(parent: ViewGroup, viewType: Int): View {
        return if (isOverLimit(viewType)) {
            LayoutInflater.from(context).inflate(when(viewType) {
                88 -> AppR.layout.item_90th_anniversary_of_lucky_draw
                99 -> AppR.layout.item_90th_anniversary_of_lucky_draw_success
                100 -> AppR.layout.item_90th_anniversary_of_lucky_draw_fail
                else -> -1
            }, parent, false).also {
                // Every question row created adds a separate observer holding its own view, so the
                // shared pipeline accumulates one observer per such row.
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

/*
 * Adapts lucky-draw state into item views. Over-limit view types 88, 99 and 100 are inflated here
 * as question, success and fail layouts, and other types go to BindableItemAdapter. The question
 * item nests a RecyclerView whose inner adapter renders one card with its options. Any message
 * seen on the adapter's pipeline enables the submit button. On submit, the first selected option
 * of the state kept on the button's tag goes to the presenter.
 */
package app.solravex

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import image.FragmentHelper
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.items.BindableItemAdapter
import app.exception.InvalidViewTypeException
import app.bridge.NativeUtils
import app.luckydraw.LuckyDrawAnswerPresenter
import app.luckydraw.LuckyDrawAnswerPresenterImpl
import app.ui.adapter.BaseListAdapter
import app.ui2.MessageCallbackHandler
import app.ui2.LocaleManager
import app.ui2.DebugLog
import app.ui2.Utils
import click.ViewClickBinder
import com.zalvolia.health.R
import com.zalvolia.health.app.luckydraw.solravex.SolravexAQView
import com.zalvolia.health.app.luckydraw.solravex.SolravexOptionView
import com.zalvolia.health.basic.MessagePipeline
import com.zalvolia.retrofit_data.entity.request.LuckyDrawAnswerQuestionReq
import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawQuestion
import luckydraw.LuckyDrawState
import kotlin.concurrent.thread

/**
 * The presenter must be a LuckyDrawAnswerPresenterImpl, because its lifecycleOwner is read for the
 * pipeline; any other implementation throws ClassCastException when the adapter is constructed.
 */
class SolravexLuckyAdapter(private val activityId: Int, private val questionApi: LuckyDrawAnswerPresenter, resultCallback: (Int, Intent?) -> Unit) : BindableItemAdapter(resultCallback), View.OnClickListener {

    /**
     * One pipeline for the whole adapter, tied to the presenter's lifecycle owner; every question
     * card is built with it, and the submit-button observers listen on it.
     */
    private val pipeline = MessagePipeline((questionApi as LuckyDrawAnswerPresenterImpl).lifecycleOwner, null)

    /**
     * Inner adapter for the nested list. Its items come from bindItemView for type 88, which sets
     * at most one question.
     */
    private val questionAdapter: BaseListAdapter<LuckyDrawQuestion> = object : BaseListAdapter<LuckyDrawQuestion>(null) {
        override fun bindItem(v: View, index: Int) {
            val view = v as SolravexAQView

            val item = getItems().get(index)
            // 15dp radius applied to the top-left and top-right corners only, so the banner's
            // bottom edge stays square.
            val radius = Utils.dpToPxFloat(getContext(), 15f)

            FragmentHelper.with(view.context)
                .load(item.questionImage)
                .apply(RequestOptions.bitmapTransform(GranularRoundedCorners(radius, radius, 0f, 0f)))
                .into(view.findViewById<ImageView>(R.id.iv_banner))
            // On API 28 and above an async Handler on the main looper is built, otherwise a
            // regular one. Either way, each string it receives ends up in the card's title through
            // SolravexTitleUpdater.
            val handler = Build.VERSION.SDK_INT.takeIf { it >= 28 }?.let {
                Handler.createAsync(
                    view.context.getMainLooper(),
                    MessageCallbackHandler(MessageStringCallback(SolravexTitleUpdater(view)))
                )
            } ?: Handler(
                view.context.getMainLooper(),
                MessageCallbackHandler(MessageStringCallback(SolravexTitleUpdater(view)))
            )
            // 后台线程格式化日期，再通过主线程 Handler 更新标题
            thread(block = SolravexDateMessageTask(view, handler))

            view.findViewById<TextView>(R.id.tv_description).setText(item.questionTitle)

            // options
            item.options.forEachIndexed { index, option ->
                val optionView: SolravexOptionView? =
                    when (view.findViewById<LinearLayoutCompat>(R.id.layout_options).childCount) {
                        in (index + 1)..Int.MAX_VALUE -> {
                            (view.findViewById<LinearLayoutCompat>(R.id.layout_options)
                                .getChildAt(index) as SolravexOptionView)
                        }
                        else -> null
                    }

                // Option views are reused by position and rebound; only missing ones are added,
                // and children beyond the option count are removed after the loop.
                if (optionView == null) {
                    // A child exists at position index only when childCount is at least index+1.
                    // With 2 children and 3 options, options 0 and 1 rebind, and option 2 gets a
                    // new view appended here.
                    view.findViewById<LinearLayoutCompat>(R.id.layout_options)
                        .addView(SolravexOptionView(
                            view.context,
                            view.messagePipeline
                        ).apply {
                            bind(
                                option
                            )
                        })
                } else {
                    optionView.bind(option)
                }
            }
            // Trims leftovers from a longer previous question: 4 children and 3 options remove 1
            // view starting at index 3.
            val optionsLayout = view.findViewById<LinearLayoutCompat>(R.id.layout_options)
            if (optionsLayout.childCount > item.options.size) {
                optionsLayout.removeViews(item.options.size, optionsLayout.childCount - item.options.size)
            }
        }

        // Each card is created with the adapter-wide pipeline.
        override fun createItemView(parent: ViewGroup, viewType: Int): View {
            return SolravexAQView(getContext(), parent, pipeline)
        }
    }

    /**
     * Observer for a question item: any message, whatever its code and payload, turns the submit
     * button on, and nothing here turns it off again.
     */
    class EnableSubmitButtonAction(val itemView: View) : (Int, Any?) -> Unit {
        override fun invoke(code: Int, event: Any?) {
            when (itemView.findViewById<TextView>(R.id.btn_submit).isEnabled) {
                false -> {
                    itemView.findViewById<TextView>(R.id.btn_submit).isEnabled = true
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * View types for which isOverLimit is true are inflated here; the rest fall back to the base
     * adapter.
     */
    override fun createItemView(parent: ViewGroup, viewType: Int): View {
        return if (this.isOverLimit(viewType)) {
            LayoutInflater.from(getContext())
                .inflate(
                    when (viewType) {
                        // 88 is the question layout, 99 the success layout and 100 the fail
                        // layout; any other over-limit type passes -1 as the layout id.
                        88 -> com.hangseng.gbawellness.R.layout.item_90th_anniversary_of_lucky_draw
                        99 -> com.hangseng.gbawellness.R.layout.item_90th_anniversary_of_lucky_draw_success
                        100 -> com.hangseng.gbawellness.R.layout.item_90th_anniversary_of_lucky_draw_fail
                        else -> -1
                    }, parent, false)
                .also {
                    // Only the question layout observes the pipeline, and each newly created
                    // type-88 view registers one more observer.
                    if (viewType == 88) {
                        pipeline.observeMessage(EnableSubmitButtonAction(it))
                    }
                }
        } else if (this.isOverLimit(viewType).not()) {
            super.createItemView(parent, viewType)
        } else {
            throw InvalidViewTypeException(2)
        }
    }

    /**
     * Binds by view type. Type 88 also wires the nested list and the submit click, once per view.
     */
    override fun bindItemView(itemView: View, itemType: Int, data: LuckyDrawState) {
        when (itemType) {
            88 -> {
                // The tag marks a view as already wired, so a recycled view skips resetting its
                // layout manager, adapter and click listener.
                if (itemView.tag == null) {
                    itemView.apply {
                        val recyclerView = findViewById<RecyclerView>(R.id.recycler_list)
                        recyclerView.layoutManager = LinearLayoutManager(this@SolravexLuckyAdapter.getContext(), RecyclerView.VERTICAL, false)
                        recyclerView.adapter = questionAdapter
                        ViewClickBinder.bindClick(findViewById<TextView>(R.id.btn_submit), this@SolravexLuckyAdapter)
                    }.also {
                        it.tag = "adapter ready"
                    }
                }

                // The nested list holds one card for the state's question, or none when the
                // question is null.
                questionAdapter.setItems(data.question?.let { listOf(it) } ?: emptyList())
                // Notifies a change over the new item count; with 0 items this is an empty range.
                questionAdapter.notifyItemRangeChanged(0, questionAdapter.getItemCount())

                // The state travels on the button's tag, so onClick can find the question it
                // submits.
                itemView.findViewById<TextView>(R.id.btn_submit).tag = data
            }
            // tv_text_02 is looked up null-safely here, so a fail layout without it shows only the
            // first text.
            100 -> {
                itemView.findViewById<TextView>(com.hangseng.gbawellness.R.id.tv_text_01).text = data.question?.copywriting1
                itemView.findViewById<TextView>(com.hangseng.gbawellness.R.id.tv_text_02)?.let {
                    it.text = data.question?.copywriting2
                }
            }
            99 -> {
                itemView.findViewById<ImageView>(com.hangseng.gbawellness.R.id.iv_banner)
                    .setImageResource(when (LocaleManager.getInstance().language) {
                        // A language equal to the decoded string gets the _en banner; every other
                        // language gets the default banner.
                        NativeUtils.decode(4528) -> com.hangseng.gbawellness.R.drawable.ic_invalid_name_lucky_draw_4_90_en
                        else -> com.hangseng.gbawellness.R.drawable.ic_invalid_name_lucky_draw_4_90
                    })
                itemView.findViewById<TextView>(com.hangseng.gbawellness.R.id.tv_text_01).text = data.question?.copywriting1
                itemView.findViewById<TextView>(com.hangseng.gbawellness.R.id.tv_text_02).text = data.question?.copywriting2
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Submit handler. A missing or non-state tag, a null question or no selected option sends
     * nothing.
     */
    override fun onClick(view: View?) {
        val data = view?.tag as? LuckyDrawState
        // Logs the question id, or null, before any check is made.
        DebugLog.debug("SolravexLuckyCountAdapter", "submit:${data?.question?.id}")
        data?.question?.let { question ->
            question.options
                .firstOrNull {
                    // Only the first option with isSelected is submitted, even if several are
                    // selected.
                    return@firstOrNull it.isSelected
                }
                ?.let { item ->
                    questionApi.submitAnswer(
                        LuckyDrawAnswerQuestionReq(
                            activityId,
                            item.optionItem,
                            question.id
                        )
                    )
                    // Logged only after an answer has actually been sent.
                    DebugLog.debug("SolravexLuckyCountAdapter", "submit:${activityId}-${item.optionItem}-${question.id}")
                }
        }
    }
}

/*
 * Binds lucky-draw rows of three view types: a question card (88), a success card (99) and a fail
 * card (100); other types go to the base adapter. The question card hosts questionAdapter, which
 * shows at most one question and builds each question view around the shared MessagePipeline. A
 * message observed on that pipeline re-enables the card's submit button. bindItemView stores the
 * current LuckyDrawState on the submit button, and onClick reads it back to send the first
 * selected option to the presenter. Each question bind formats a dated title on a worker thread
 * and hands it to the main looper through a Handler.
 */
package anniversary

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import click.ViewClickBinder
import com.zalvolia.health.R
import com.zalvolia.health.app.luckydraw.for90anniv.For90AnniversaryAQView
import com.zalvolia.health.app.luckydraw.for90anniv.For90AnniversaryOptionView
import com.zalvolia.health.basic.MessagePipeline
import com.zalvolia.retrofit_data.entity.request.LuckyDrawAnswerQuestionReq
import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawQuestion
import app.util.DisplayUtils
import app.ui2.LocaleManager
import app.ui2.LogInfoAction
import app.ui2.MessageCallbackHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import app.items.BindableItemAdapter
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.concurrent.thread
import app.ui.adapter.BaseListAdapter
import luckydraw.LuckyDrawState
import app.bridge.Y
import app.luckydraw.LuckyDrawAnswerPresenter
import app.luckydraw.LuckyDrawAnswerPresenterImpl
import com.hangseng.gbawellness.R as AppR

class LuckyDrawAdapter(
    private val activityId: Int,
    private val service: LuckyDrawAnswerPresenter,
    resultHandler: (Int, Intent?) -> Unit
) : BindableItemAdapter(resultHandler), View.OnClickListener {

    /**
     * The presenter must be a LuckyDrawAnswerPresenterImpl, because its lifecycleOwner scopes the
     * pipeline; any other implementation makes construction throw ClassCastException.
     */
    private val pipeline: MessagePipeline = MessagePipeline((service as LuckyDrawAnswerPresenterImpl).lifecycleOwner, null)
    private val questionAdapter = object : BaseListAdapter<LuckyDrawQuestion>(null) {
        override fun createItemView(parent: ViewGroup, viewType: Int): View {
            // Each question view gets the same pipeline that the submit-button observer in
            // createItemView listens to.
            return For90AnniversaryAQView(context, parent, pipeline)
        }

        override fun bindItem(itemView: View, position: Int) {
            val aqView = itemView as For90AnniversaryAQView
            val data = items[position]
            val cornerRadius = DisplayUtils.dpToPx(context, 15f)

            with(aqView) {
                // The corner radius is 15dp converted to pixels and rounds only the top-left and
                // top-right corners of the banner.
                Glide.with(context).load(data.questionImage)
                    .transform(GranularRoundedCorners(cornerRadius.toFloat(), cornerRadius.toFloat(), 0f, 0f))
                    .into(findViewById<ImageView>(R.id.iv_banner))

                val setTitle: (String) -> Unit = { title ->
                    findViewById<TextView>(R.id.tv_title).text = title
                }
                val mainLooper = context.mainLooper
                // The message's obj must be a String; the worker thread below always sends one.
                val callback = MessageCallbackHandler { message: Message ->
                    setTitle(message.obj as String)
                    true
                }
                // Asynchronous handler where the platform supports it
                val delegatingHandler = if (Build.VERSION.SDK_INT >= 28) {
                    Handler.createAsync(mainLooper, callback)
                } else {
                    Handler(mainLooper, callback)
                }

                // The date and title are formatted on a new thread on every bind, and the handler
                // delivers the result to the main looper so the TextView is only touched on the UI
                // thread.
                thread {
                    val date = SimpleDateFormat(Y.a(732)).format(
                        Calendar.getInstance().time
                    )
                    // The date, wrapped in parentheses, fills the first placeholder of the
                    // today_s_question string.
                    val s2 = MessageFormat.format(
                        context.getString(AppR.string.today_s_question), "(${date})"
                    )

                    delegatingHandler.sendMessage(Message.obtain(delegatingHandler, 0, s2))
                }

                findViewById<TextView>(R.id.tv_description).text = data.questionTitle

                // Existing option children are rebound by position, and a new view is added only
                // when there are fewer children than options; children beyond the option count
                // are removed after the loop.
                data.options.forEachIndexed { index, option ->
                    val optionView = when {
                        // Every child of layout_options is cast to For90AnniversaryOptionView, so
                        // nothing else may be added to that layout.
                        findViewById<LinearLayoutCompat>(R.id.layout_options).childCount > index -> findViewById<LinearLayoutCompat>(R.id.layout_options).getChildAt(index) as For90AnniversaryOptionView

                        else -> null
                    }

                    if (optionView == null) {
                        val view = For90AnniversaryOptionView(context, messagePipeline)
                        view.bind(option)
                        findViewById<LinearLayoutCompat>(R.id.layout_options).addView(view)
                    } else {
                        optionView.bind(option)
                    }
                }
                val optionsLayout = findViewById<LinearLayoutCompat>(R.id.layout_options)
                // For example, 5 existing children and 3 options call removeViews(3, 2), dropping
                // the last two stale option views.
                if (optionsLayout.childCount > data.options.size) {
                    optionsLayout.removeViews(data.options.size, optionsLayout.childCount - data.options.size)
                }
            }
        }
    }

    override fun createItemView(parent: ViewGroup, viewType: Int): View {
        // Types that isOverLimit rejects are left to the base adapter; accepted types 88, 99 and
        // 100 each map to their own layout.
        val view = when (isOverLimit(viewType)) {
            true -> {
                LayoutInflater.from(context).inflate(
                    when (viewType) {
                        88 -> AppR.layout.item_90th_anniversary_of_lucky_draw
                        99 -> AppR.layout.item_90th_anniversary_of_lucky_draw_success
                        100 -> AppR.layout.item_90th_anniversary_of_lucky_draw_fail
                        else -> -1
                    }, parent, false
                ).also {
                    if (viewType == 88) {
                        // The observer ignores the message contents, so any pipeline message turns
                        // the submit button back on, for instance after an option view reports a
                        // selection.
                        pipeline.observeMessage { _, _ ->
                            val btn = it.findViewById<TextView>(R.id.btn_submit)
                            if (! btn.isEnabled) {
                                btn.isEnabled = true
                            }
                        }
                    }
                }
            }
            false -> {
                super.createItemView(parent, viewType)
            }
        }

        return view
    }

    override fun bindItemView(itemView: View, viewType: Int, data: LuckyDrawState) {
        when (viewType) {
            88 -> {
                // A null tag marks a freshly created question card, so the nested RecyclerView and
                // click binding are set up once per view, not on every rebind.
                if (itemView.tag == null) {
                    itemView.findViewById<RecyclerView>(R.id.recycler_list).also {
                        it.layoutManager = LinearLayoutManager(context)
                        it.adapter = questionAdapter
                    }

                    ViewClickBinder.bindClick(itemView.findViewById<TextView>(R.id.btn_submit), this@LuckyDrawAdapter)
                    itemView.tag = "adapter ready"
                }

                // The nested list holds the state's single question, or nothing when question is
                // null.
                questionAdapter.setItems(data.question?.let { listOf(it) } ?: emptyList())
                questionAdapter.notifyItemRangeChanged(
                    0, questionAdapter.itemCount
                )

                // The submit button carries the latest bound state so onClick submits the question
                // currently shown.
                itemView.findViewById<TextView>(R.id.btn_submit).tag = data
            }

            99 -> {
                itemView.findViewById<ImageView>(AppR.id.iv_banner).setImageResource(
                    AppR.drawable.ic_invalid_name_lucky_draw_4_90.takeIf {
                        // When the locale language equals the value from Y.a(751), takeIf yields
                        // null and the _en banner is used; any other language keeps the default
                        // banner.
                        ! (LocaleManager.getInstance().language == Y.a(751))
                    } ?: AppR.drawable.ic_invalid_name_lucky_draw_4_90_en
                )

                itemView.findViewById<TextView>(AppR.id.tv_text_01).text = data.question?.copywriting1
                itemView.findViewById<TextView>(AppR.id.tv_text_02).text = data.question?.copywriting2
            }

            100 -> {
                itemView.findViewById<TextView>(AppR.id.tv_text_01).text = data.question?.copywriting1
                // The safe call leaves nothing set instead of throwing if this layout has no
                // tv_text_02.
                itemView.findViewById<TextView>(AppR.id.tv_text_02)?.text = data.question?.copywriting2
            }
        }
    }

    override fun onClick(v: View?) {
        // A missing tag, a tag of another type, or a state without a question gives null, and then
        // nothing is submitted.
        val data = (v?.tag as? LuckyDrawState)?.question

        val submitLog: () -> Unit = LogInfoAction("For90AnniversaryLuckyCountAdapter", "submit:${data?.id}")
        // Debug logging is skipped in the PRO flavor
        if ("PRO" != "PRO") {
            submitLog()
        }

        data?.let {
            // Only the first selected option is submitted; with none selected the click does
            // nothing.
            it.options.firstOrNull { option ->
                option.isSelected
            }?.let { option ->
                service.submitAnswer(
                    LuckyDrawAnswerQuestionReq(activityId, option.optionItem, it.id)
                )
                val optionLog: () -> Unit = LogInfoAction(
                    "For90AnniversaryLuckyCountAdapter",
                    "submit:" + activityId + "-" + option.optionItem + "-" + it.id
                )
                if ("PRO" != "PRO") {
                    optionLog()
                }
            }
        }
    }
}

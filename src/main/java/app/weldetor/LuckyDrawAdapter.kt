/*
 * Extends the mission list adapter with three extra view types for a lucky draw. Type 88 is a
 * question card, 99 a success card and 100 a fail card. The question card hosts a nested list of
 * question views that share one MessagePipeline with this adapter, and any message on it enables
 * the card's submit button. A submit click reads the item stored in the button's tag, takes the
 * first selected option and sends it through the presenter. The success and fail cards show the
 * question's two copywriting texts.
 */
package app.weldetor

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.luckydraw.LuckyDrawAnswerPresenter
import app.luckydraw.LuckyDrawAnswerPresenterImpl
import app.ui.adapter.BaseListAdapter
import app.ui2.LogInfoAction
import app.ui2.LocaleManager
import app.ui2.Utils
import click.ViewClickBinder
import com.zalvolia.health.app.luckydraw.ferriswheel.FerrisWheelAQView
import com.zalvolia.health.app.luckydraw.for90anniv.For90AnniversaryAQView
import com.zalvolia.health.basic.MessagePipeline
import com.zalvolia.retrofit_data.entity.request.LuckyDrawAnswerQuestionReq
import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawQuestion
import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawQuestionOption
import com.hangseng.gbawellness.R
import app.bridge.Y

class LuckyDrawAdapter constructor(private val drawId: Int, private val session: LuckyDrawAnswerPresenter, onResult: (Int, Intent?) -> Unit) :
    ExtendedMissionListAdapter(onResult),
    View.OnClickListener {

    /**
     * The cast requires session to be a LuckyDrawAnswerPresenterImpl, otherwise construction
     * throws; its lifecycleOwner scopes the pipeline.
     */
    private val pipeline = MessagePipeline((session as LuckyDrawAnswerPresenterImpl).lifecycleOwner, null)

    /**
     * Nested adapter for the question card. Rows are created as For90AnniversaryAQView but bound
     * through a cast to FerrisWheelAQView, so the created view must be of that type; bindQuestion
     * also gets 15dp converted to pixels.
     */
    private inner class QuestionAdapter : BaseListAdapter<LuckyDrawQuestion>(null) {
        override fun bindItem(view: View, i: Int) {
            (view as FerrisWheelAQView).bindQuestion(this.getItems()[i], Utils.dpToPxFloat(this.getContext(), 15.0f))
        }

        override fun createItemView(viewGroup: ViewGroup, i: Int): View {
            // Each row gets the outer pipeline, the same channel the question card's
            // EnableSubmitAction observes.
            return For90AnniversaryAQView(this.getContext(), viewGroup, this@LuckyDrawAdapter.pipeline)
        }
    }

    /**
     * One QuestionAdapter instance is shared by every question card view this adapter creates.
     */
    private val adapter = QuestionAdapter()
    /**
     * Over-limit types are expected to be 88, 99 or 100; any other keeps layoutId at -1, which
     * inflate cannot resolve. Other types use the parent's item views.
     */
    override fun createItemView(viewGroup: ViewGroup, i: Int): View {
        var view: View
        val isOverLimit = isOverLimit(i)
        if (isOverLimit) {
            var layoutId = -1
            when (i) {
                88 -> {
                    layoutId = R.layout.item_90th_anniversary_of_lucky_draw
                }
                99 -> {
                    layoutId = R.layout.item_90th_anniversary_of_lucky_draw_success
                }

                100 -> {
                    layoutId = R.layout.item_90th_anniversary_of_lucky_draw_fail
                }
            }
            view = LayoutInflater.from(this.getContext()).inflate(layoutId, viewGroup, false)
            if (i == 88) {
                // Each newly created question card adds its own observer, so its button turns on
                // at the first pipeline message.
                this.pipeline.observeMessage(EnableSubmitAction(view))
            }
        } else {
            view = super.createItemView(viewGroup, i)
        }
        return view
    }

    /**
     * The tag is the item set on btn_submit in bindExtendedItem. A missing item or question ends
     * the click without a request.
     */
    override fun onClick(view: View?) {
        val obj: Any? = view?.getTag()
        var aVar: LuckyCountItem? = null
        if (obj is LuckyCountItem) {
            aVar = obj
        }
        val question: LuckyDrawQuestion? = aVar?.question
        var logInfoAction = LogInfoAction("WeldeTorCountAdapter", "submit:" + (question?.id))
        if ("PRO" != "PRO") {
            logInfoAction.invoke()
        }
        if (question == null) {
            return
        }

        // The first selected option is the submitted answer
        var option: LuckyDrawQuestionOption? = null
        for (t in question.options) {
            if (t.isSelected) {
                option = t
                break
            }
        }

        var option2 = option
        // With no option selected nothing is sent; otherwise the request carries drawId, the
        // option's optionItem and the question id.
        if (option2 != null) {
            this.session.submitAnswer(LuckyDrawAnswerQuestionReq(drawId, option2.optionItem, question.id))
            val saveException = LogInfoAction("WeldeTorCountAdapter", "submit:" + this.drawId + '-' + option2.optionItem + '-' + question.id)
            if (!("PRO" == "PRO")) {
                saveException.invoke()
            }
        }
    }

    /**
     * Fills a view created by createItemView for type 88, 99 or 100; other types are left
     * untouched.
     */
    override fun bindExtendedItem(view: View, i: Int, item: LuckyCountItem) {
        when (i) {
            88 -> {
                // The question list and the submit button are set up only once per view
                if (view.tag == null) {
                    val recyclerList = view.findViewById<RecyclerView>(com.zalvolia.health.R.id.recycler_list)
                    recyclerList.layoutManager = LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false)
                    recyclerList.adapter = this.adapter
                    ViewClickBinder.bindClick(
                        view.findViewById<TextView>(com.zalvolia.health.R.id.btn_submit),
                        this
                    )
                    // Only whether the tag is null is checked, so any non-null value marks the
                    // card as wired.
                    view.tag = "adapter ready"
                }

                val question = item.question
                // The nested list shows at most one question: a null question gives an empty list
                // and one question gives one row.
                val list2 = if (question == null) emptyList() else listOf(question)
                adapter.setItems(list2)
                adapter.notifyItemRangeChanged(0, adapter.itemCount)

                val btnSubmit = view.findViewById<TextView>(com.zalvolia.health.R.id.btn_submit)
                // Storing the item on the button makes onClick submit the question from the most
                // recent bind, even after the view is recycled.
                btnSubmit.setTag(item)
            }

            99 -> {
                val ivBanner = view.findViewById<ImageView>(R.id.iv_banner)
                // The banner drawable depends on whether the current locale language equals the
                // string from Y.a(5382).
                ivBanner.setImageResource(if (LocaleManager.getInstance().language == Y.a(5382)) R.drawable.ic_invalid_name_lucky_draw_4_90_en else R.drawable.ic_invalid_name_lucky_draw_4_90)
                val tvText01 = view.findViewById<TextView>(R.id.tv_text_01)
                val question2 = item.question
                // A null question sets both texts to null.
                tvText01.setText(question2?.copywriting1)
                val tvText02 = view.findViewById<TextView>(R.id.tv_text_02)
                val question3 = item.question
                tvText02.setText(if (question3 == null) null else question3.copywriting2)
            }
            // The fail card shows the same two texts without a banner.
            100 -> {
                val tvText012 = view.findViewById<TextView>(R.id.tv_text_01)
                val question4 = item.question
                tvText012.setText(question4?.copywriting1)
                val tvText022 = view.findViewById<TextView>(R.id.tv_text_02)
                val question5 = item.question
                tvText022?.setText(if (question5 == null) null else question5.copywriting2)
            }
        }
    }
}

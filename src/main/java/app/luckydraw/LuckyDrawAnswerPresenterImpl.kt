/*
 * Submits a lucky-draw answer through the model, turning on loading first, then reporting failure
 * and completion to the view. View and model are read from the MVP helper on every access.
 */
package app.luckydraw

import app.common.api.ApiCallbackBuilder
import app.mvp.MvpComponent
import com.zalvolia.retrofit_data.entity.request.LuckyDrawAnswerQuestionReq
import result.ApiResultMapper

class LuckyDrawAnswerPresenterImpl(
    val helper: MvpComponent<LuckyDrawAnswerView, LuckyDrawAnswerApi, Void>
) : LuckyDrawAnswerPresenter {

    /**
     * Getters rather than stored values, so the helper's current view and model are used.
     */
    private val view get() = helper.view
    private val model get() = helper.model

    val lifecycleOwner get() = view.lifecycleOwner

    override fun submitAnswer(req: LuckyDrawAnswerQuestionReq) {
        view.onLoading()
        // Binds the request to the view's lifecycle owner through ApiResultMapper.
        val builder = ApiCallbackBuilder {
            ApiResultMapper.bindLifecycle(model.answerQuestion(req), lifecycleOwner)
        }
        builder.setOnFail {
            view.onFail(it)
        }
        builder.onFinally = {
            view.answerOver()
            view.unLoading()
        }
    }
}

package bodydata

import app.common.api.ApiCallbackBuilder
import app.mvp.MvpComponent
import com.zalvolia.health.tools.LifecycleData
import com.zalvolia.retrofit_data.entity.request.BodyDataReq
import input.InputCallback

/**
 * Saves the value typed in the body-data dialog: item 1 is the height, item 2 the weight. After a
 * successful save the daily health screen is told to reload its body data ("set_body_data").
 */
class SetBodyDataPresenter(
    private val owner: MvpComponent<SetBodyDataView, SetBodyDataPresenterContract, Void>,
    private val item: Int
) : InputCallback {

    override fun onSubmit(text: String?) {
        val value = text?.trim() ?: return
        val req = when (item) {
            1 -> BodyDataReq(height = value)
            2 -> BodyDataReq(weight = value)
            else -> return
        }
        ApiCallbackBuilder(false) {
            owner.view.showLoading()
            owner.model.editBodyData(req)
        }.apply {
            setOnSuccess {
                owner.view.hideLoading()
                owner.view.onChangeSuccess()
                LifecycleData<Boolean>(key = "set_body_data").notifyValue(true)
            }
            setOnFail { e ->
                owner.view.hideLoading()
                owner.view.showError(e)
            }
        }.subscribe()
    }
}

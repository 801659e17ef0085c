/*
 * Sends the integral request through an MVP component's model and fans the outcome out. On success
 * it tells the component's view, cast to RewardCallbacks, which reward to show. It then forwards
 * the response to the caller, posts a true event built from eventHandle to the injected
 * EventCenter and publishes true. On failure it forwards the ApiException and posts a false event.
 */
package app.reward

import app.common.api.ApiCallbackBuilder.ApiResultCallback
import app.common.api.ChangeListeners
import com.zalvolia.health.tools.LifecycleData
import app.common.api.ResultCallbackAdapter
import app.mvp.MvpComponent
import app.network.ApiException
import com.zalvolia.health.tools.EventCenter
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import org.koin.java.KoinJavaComponent.inject

class IntegralReceiver(
    val stateHolder: MvpComponent<*, *, *>,
    val eventHandle: EventCenter.SimpleEventHandle<Boolean>
) {
    /**
     * Resolved from Koin on first use, which happens inside the result handlers.
     */
    val eventCenter: Lazy<EventCenter> = inject(EventCenter::class.java)

    fun receiveIntegral(type: Int, callback: ApiResultCallback<BaseResp>) {
        // Throws ClassCastException if the model does not implement IntegralApi; the view casts
        // below fail the same way without RewardCallbacks.
        val api = stateHolder.model as IntegralApi
        val listeners = ChangeListeners<BaseResp>()
        listeners.setValueCallback(receiveSuccessHandler(type, callback))
        listeners.setEventCallback(receiveFailHandler(callback))
        api.requestIntegral(ResultCallbackAdapter(listeners))
    }

    private fun receiveSuccessHandler(
        type: Int,
        callback: ApiResultCallback<BaseResp>
    ) = { _: ChangeListeners<BaseResp>, value: BaseResp ->
        when (type) {
            10 -> (stateHolder.view as RewardCallbacks).onTenPoints()
            50 -> (stateHolder.view as RewardCallbacks).onFiftyPoints()
            else -> (stateHolder.view as RewardCallbacks).onHundredPoints()
        }
        callback.onSuccess(value)
        eventCenter.value.notifyEvent(eventHandle.createEvent(true))
        LifecycleData<Boolean>(null, null).notifyValue(true)
    }


    private fun receiveFailHandler(
        callback: ApiResultCallback<BaseResp>
    ) = { _: ChangeListeners<BaseResp>, value: ApiException ->
        callback.onFail(value)
        eventCenter.value.notifyEvent(eventHandle.createEvent(false))
    }
}

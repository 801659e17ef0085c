/*
 * Shows the dashboard card for today's steps: an arc progress bar, a status button and a status
 * message. The component is its own StepsView and its own StepsService, and it hands itself to a
 * lazily built StepsPresenter. loadTodaySteps is called when a parent attaches, and again on
 * messages 4 or 5 when health-data access is on. The outcome is shown through notComplete,
 * completeAvailable or completeNotAvailable. A Boolean event handle lives from attach to detach.
 * Claiming points reports back through it: true locks the card as claimed, and false enables the
 * button again.
 */
package com.zalvolia.health.app.heath.dashboard.components.todaySteps

import android.app.Dialog
import android.content.Context
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.api.ApiCallbackBuilder
import app.common.api.IntentProxyFactory
import click.onClick
import com.zalvolia.health.R as HealthR
import com.zalvolia.health.app.heath.authorization.AuthManagerFragment
import com.zalvolia.health.app.heath.dashboard.components.todaySteps.views.NewArcProgressBar
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.health.tools.EventCenter
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.hangseng.gbawellness.R
import dashboard.ComponentClickListener
import steps.dashboard.HelpFragmentOpener
import steps.dashboard.StepsValueBinder
import app.steps.TodayStepsInfo
import app.melrilix.MelriLixTypeReader
import app.common.intent.IntentProvider
import java.text.MessageFormat
import androidx.lifecycle.LifecycleOwner
import app.article.list.ClickDispatcher
import stepsmapping.ResponseMappers
import app.mvp.MvpComponent
import apiclient.ApiClientFactory
import app.reward.IntegralApiImpl
import app.reward.IntegralPopup
import app.reward.IntegralReceiver
import result.ApiResultMapper
import id.AppApiService
import app.steps2.StepsNavigator
import app.steps2.StepsPresenter
import app.steps2.StepsService
import app.steps2.StepsView
import app.ui2.EditablePreferences
import app.ui2.Utils

class TodayStepsComponent(context: Context, attrs: AttributeSet?) : BaseComponent(context, attrs), StepsView,
    StepsService {

    // loading框
    private var loadingDialog: Dialog? = null

    /**
     * The AppApiService client is resolved lazily and is first used by getTodaySteps.
     */
    private val apiService by ApiClientFactory.lazyService("api2", "name", "api2", AppApiService::class.java)

    /**
     * Any dialog already showing is dismissed before a new one is made, so repeated calls leave
     * only one loading dialog on screen.
     */
    override fun onLoading() {
        loadingDialog?.dismiss()
        loadingDialog = LoadingAnimationDialog(context)
        loadingDialog?.show()
    }

    override fun unLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * The step count itself is not used here. The component only posts message 3 to its own
     * message channel and reports the change as handled.
     */
    override fun onStepsChanged(steps: Int): Boolean {
        dispatchMessage(Message.obtain().apply { what = 3 })
        return true
    }

    override fun onParentAttached(component: IntentProvider, element: IntentProvider?) {
        inflateLayout(R.layout.component_today_steps)

        // The handler casts the event object to Boolean. It covers both outcomes of a claim: true
        // hides loading and calls completeNotAvailable(null, false), which updates only the button
        // and message, and false hides loading and enables the status button again.
        integralEventHandle.setHandler {
            val value = it.obj as Boolean
            when {
                value == true -> {
                    presenter.mvp.view.unLoading()
                    presenter.mvp.view.completeNotAvailable(null, false)
                }
                (value == false) -> {
                    presenter.mvp.view.unLoading()
                    presenter.mvp.view.enableButton(true)
                }
            }
        }

        // Registration must happen here because onParentDetached unregisters it. This keeps the
        // handler active only while the card is attached.
        integralEventHandle.register()

        findViewById<ImageView>(HealthR.id.img_help).onClick(ComponentClickListener(this, 0))
        findViewById<TextView>(HealthR.id.txt_ranking).onClick(ComponentClickListener(this, 1))
        // 设置进度条宽度
        findViewById<NewArcProgressBar>(HealthR.id.arcProgressBar).apply {
            // Sets the stroke to 10 dp, converted to pixels for the current screen density.
            strokeWidth = Utils.dpToPx(this@TodayStepsComponent.context, 10f).toFloat()
            duration = 1200L
        }
        // This first load runs after the layout is inflated, so the view callbacks can find their
        // views.
        presenter.loadTodaySteps()
    }

    override fun onParentDetached(component: IntentProvider, element: IntentProvider?) {
        integralEventHandle.unregister()
    }

    /**
     * Messages 4 and 5 reload today's steps only when access is now on. For example, if the user
     * is authorized and the setting reads 2, then on = 1, which differs from DEFAULT_VALUE, so the
     * button is disabled and the steps are fetched again. If either check fails, on = 0 and
     * nothing happens.
     */
    override fun onLifecycleOwnerSet(owner: LifecycleOwner) {
        observeMessages { message, _ ->
            when (message.what) {
                4, 5 -> {
                    val on = if (
                        AuthManagerFragment.isAuthorized(context)
                        && EditablePreferences(context, "health-kit-setting-sp").read(MelriLixTypeReader) != 0
                    ) {
                        1
                    } else {
                        0
                    }
                    if (on != DEFAULT_VALUE) {
                        findViewById<TextView>(HealthR.id.btn_status).isEnabled = false
                        presenter.loadTodaySteps()
                    }
                }
            }
        }
    }

    // 认证
    private fun runWhenAuthorized(block: () -> Unit) {
        // Access counts as on only when the user is authorized and the stored health-kit setting
        // is non-zero. Otherwise the block is skipped and the button becomes an enabled prompt to
        // turn on health data, with click index 2.
        if (AuthManagerFragment.isAuthorized(context) &&
            EditablePreferences(context, "health-kit-setting-sp").read(MelriLixTypeReader) != 0
        ) {
            block()
        } else {
            findViewById<TextView>(HealthR.id.btn_status).apply {
                isEnabled = true
                text = context.getString(R.string.btnTurOnTheHealthData)
                onClick(ComponentClickListener(this@TodayStepsComponent, 2))
            }
        }
    }

    /**
     * 绑定进度变化监听
     */
    private fun bindProgressListener() {
        // The listener is bound again after every state update, and each time it gets a new
        // StepsValueBinder for this component.
        findViewById<NewArcProgressBar>(HealthR.id.arcProgressBar)
            .progressChangeListener = StepsValueBinder(this)
    }

    /**
     * 未完成（步数未达到目标步数时）
     * @param todayStepsInfo 今日步数
     */
    override fun notComplete(todayStepsInfo: TodayStepsInfo) {
        findViewById<TextView>(HealthR.id.txt_todaySteps).text =
            context.getString(R.string.todaySteps)
        // 进度条
        findViewById<NewArcProgressBar>(HealthR.id.arcProgressBar).apply {
            progress = todayStepsInfo.steps
            max = todayStepsInfo.finalSteps
        }
        runWhenAuthorized {
            findViewById<TextView>(HealthR.id.btn_status).apply {
                // The text shows the steps still missing, kept at zero or above. A goal of 8000
                // with 5200 steps gives 2800, and 9000 steps gives 0.
                text = MessageFormat.format(
                    context.getString(R.string.btnStatusOfTodayStepsNotComplete),
                    maxOf(0, todayStepsInfo.finalSteps - todayStepsInfo.steps)
                )
                isEnabled = false
            }
        }
        findViewById<TextView>(HealthR.id.txt_msg_of_status).text = MessageFormat.format(
            context.getString(R.string.messageOfTodayStepsNotComplete),
            todayStepsInfo.integral
        )
        bindProgressListener()
    }

    /**
     * 完成（步数已经达到目标步数时）
     * @param todayStepsInfo 今日步数
     */
    override fun completeAvailable(todayStepsInfo: TodayStepsInfo) {
        findViewById<TextView>(HealthR.id.txt_todaySteps).text =
                context.getString(R.string.todaySteps)
        // 进度条
        findViewById<NewArcProgressBar>(HealthR.id.arcProgressBar).apply {
            progress = todayStepsInfo.steps
            max = todayStepsInfo.finalSteps
        }
        runWhenAuthorized {
            findViewById<TextView>(HealthR.id.btn_status).apply {
                isEnabled = true
                // The click carries this todayStepsInfo, so the claim that follows uses the
                // figures of this state.
                onClick(ClickDispatcher(this@TodayStepsComponent, todayStepsInfo))
                text = MessageFormat.format(
                    context.getString(R.string.btnStatusOfTodayStepsComplete),
                    todayStepsInfo.integral
                )
            }

        }
        findViewById<TextView>(HealthR.id.txt_msg_of_status).text =
                context.getString(R.string.messageOfTodayStepsComplete)
        bindProgressListener()
    }

    /**
     * 完成（步数已经完成）
     * @param todayStepsInfo 今日步数
     */
    override fun completeNotAvailable(todayStepsInfo: TodayStepsInfo?, newDay: Boolean) {
        // When newDay is true the caller must pass non-null info, because the !! below throws
        // otherwise. When it is false, as in the claim-success handler, only the button and the
        // message change.
        if (newDay) {
            todayStepsInfo!!
            findViewById<TextView>(HealthR.id.txt_todaySteps).text =
                    context.getString(R.string.todaySteps)
            findViewById<TextView>(HealthR.id.txt_todayStepsValue).text =
                    Utils.formatNumber(todayStepsInfo.steps)
            // 进度条
            findViewById<NewArcProgressBar>(HealthR.id.arcProgressBar).apply {
                progress = todayStepsInfo.steps
                max = todayStepsInfo.finalSteps
            }
            bindProgressListener()
        }
        // If access is off, the button keeps the turn-on prompt from runWhenAuthorized instead of
        // this disabled state.
        runWhenAuthorized {
            findViewById<TextView>(HealthR.id.btn_status).apply {
                isEnabled = false
                text =
                    context.getString(R.string.btnStatusOfTodayStepsCompleteNotAvailable)
            }
        }

        findViewById<TextView>(HealthR.id.txt_msg_of_status).text =
                context.getString(R.string.messageOfTodayStepsCompleteNotAvailable)

    }

    /**
     * 启用button
     * @param isEnable
     */
    override fun enableButton(isEnable: Boolean) {
        findViewById<TextView>(HealthR.id.btn_status).apply {
            isEnabled = isEnable
        }
    }

    /**
     * 隐藏无法连接数据源的提示
     */
    override fun callbackLegitimateSteps() {
        findViewById<View>(HealthR.id.connect_data_error)?.visibility = GONE
    }

    /**
     * 显示无法连接数据源
     */
    override fun callbackIllegalSteps() {
        // Inside apply the lookup is done on the error panel itself, so error_message is searched
        // for only within that panel.
        findViewById<View>(HealthR.id.connect_data_error).apply {
            visibility = VISIBLE
            findViewById<TextView>(HealthR.id.error_message).text = context.getString(R.string.message_can_not_connect_to_data)
        }
    }

    override fun getTodaySteps(callback: ApiCallbackBuilder.ApiResultCallback<TodayStepsInfo>) {
        ApiCallbackBuilder {
            // The step query is unwrapped, mapped to TodayStepsInfo and bound to the current
            // lifecycle owner, and the result goes to the callback.
            ApiResultMapper.bindLifecycle(ApiResultMapper.unwrap(apiService.queryTodaySteps(), 0L).map(ResponseMappers.todaySteps), lifecycleOwner)
        }.bindCallback(callback)
    }

    // 获取积分
    override fun receiveIntegral(integral: Int, callback: ApiCallbackBuilder.ApiResultCallback<BaseResp>) {
        val integralPopup = IntegralPopup(context)
        // This needs a lifecycle owner to be set first, since the !! throws if it is still null.
        val integralApi = IntegralApiImpl(lifecycleOwner!!)
        val mvp = MvpComponent(integralPopup, integralApi, null)
        // Each claim builds a new popup, API and receiver, with no navigator. They share this
        // component's event handle, which carries the Boolean result to the handler set up on
        // attach.
        val integralReceiver = IntegralReceiver(mvp, integralEventHandle)
        integralReceiver.receiveIntegral(integral, callback)
    }

    /**
     * The presenter gets this component as both view and service, along with a StepsNavigator
     * proxy, and its mvp members are used by the handler and the companion clicks.
     */
    val presenter by lazy {
        StepsPresenter(MvpComponent(this, this, IntentProxyFactory.createForContext(context, StepsNavigator::class.java)))
    }

    private val integralEventHandle = EventCenter.SimpleEventHandle<Boolean>("IntegralEventHandleAction")

    companion object {

        // This is the "off" value of the access flag computed on messages 4 and 5.
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun onStatusButtonClick(component: TodayStepsComponent, view: View?) {
            // When the presenter has no navigator, the safe call makes the click do nothing.
            component.presenter.mvp.navigator?.toRanking()
        }

        @JvmStatic
        fun onSecondaryButtonClick(component: TodayStepsComponent, view: View?) {
            // The help page is opened by handing HelpFragmentOpener, built for this component, to
            // the navigator.
            component.presenter.mvp.navigator?.openWithIntent(HelpFragmentOpener(component))
        }
    }
}

/*
 * Shows the signed-in home header: a spinning loading icon, an arc progress bar of today's steps
 * against a target, a status message and several error banners. The lazily built StepsPresenter
 * uses this fragment as both its view and its service. It fetches steps through getTodaySteps and
 * calls back into completeAvailable, notComplete or completeNotAvailable. Each of those stops the
 * spinner and fills the arc, and most then call setCompleteStep, which decides on the
 * authorization prompt and links the arc's progress to the step count label. onCreate must run
 * first, since it inflates the layout, installs the spinner drawable and connects to the host
 * activity.
 */
package com.zalvolia.health.app.home.home.fragments

import android.graphics.Typeface
import android.graphics.drawable.RotateDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zalvolia.health.R
import com.zalvolia.health.app.heath.authorization.AuthManagerFragment
import com.zalvolia.health.app.heath.dashboard.components.todaySteps.views.NewArcProgressBar
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.basic.MelriLixActivity
import com.zalvolia.health.skin.SkinManager
import com.zalvolia.health.skin.SkinType
import com.zalvolia.health.tealium.TrackManager
import com.zalvolia.health.tools.EventCenter
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import app.common.api.ApiCallbackBuilder
import app.common.api.IntentProxyFactory
import apiclient.ApiClientFactory
import result.ApiResultMapper
import id.AppApiService
import click.ViewClickBinder
import image.FragmentHelper
import app.melrilix.MelriLixTypeReader
import app.health.kit.MelriLixSaveWithRetry
import app.home.presenter.HomePresenter
import app.mvp.MvpComponent
import app.bridge.Y
import skin.internal.LoadSavedIcons
import spans.TypefaceSpan
import app.steps.TodayStepsInfo
import stepsmapping.ResponseMappers
import app.steps2.StepsNavigator
import app.steps2.StepsPresenter
import app.steps2.StepsService
import app.steps2.StepsView
import app.ui2.EditablePreferences
import app.ui2.TextSpanHelper
import app.ui2.TextViewBinder
import app.ui2.Utils
import java.text.MessageFormat

/**
 * The same instance is passed to MvpComponent as the steps view, which receives UI callbacks, and
 * as the steps service, which supplies data.
 */
class HomeTopLoginedFragment : BaseFragment(), StepsView, StepsService {

    /**
     * Assigned from outside; while it is null, clicks on the root view do nothing.
     */
    var interactive: HomePresenter? = null
    /**
     * The drawable it animates is assigned in initLoading, and the lifecycle observer there starts
     * and stops it.
     */
    val loadingState: LoadingAnimator by lazy { LoadingAnimator(this) }

    /**
     * Its handler and lifecycle binding are set in onCreate.
     */
    private val eventHandle = EventCenter.SimpleEventHandle<Boolean>(
        Y.a(4647)
    )

    /**
     * lazy initialize
     */
    val presenter: StepsPresenter by lazy {
        val context = requireContext()
        val navigator = IntentProxyFactory.createForContext(context, StepsNavigator::class.java)
        StepsPresenter(MvpComponent(this, this, navigator))
    }

    /**
     * Resolved on first use, which is the queryTodaySteps call in getTodaySteps.
     */
    private val apiService: AppApiService by ApiClientFactory.lazyApi(
        "api2",
        "name",
        "api2",
        AppApiService::class.java,
        null,
        4
    )

    override fun enableButton(enable: Boolean) {
    }

    override fun onStepsChanged(steps: Int): Boolean {
        return true
    }

    override fun onLoading() {
        TODO("Not yet implemented")
    }

    override fun unLoading() {
        TODO("Not yet implemented")
    }

    /**
     * Unwraps the queryTodaySteps response, maps it to TodayStepsInfo through
     * ResponseMappers.todaySteps and binds the request to this fragment. The resulting builder
     * then delivers the result to the presenter's callback.
     */
    override fun getTodaySteps(callback: ApiCallbackBuilder.ApiResultCallback<TodayStepsInfo>) {
        ApiCallbackBuilder {
            val request = ApiResultMapper.unwrap(apiService.queryTodaySteps(), 0L)
                .map(ResponseMappers.todaySteps)
            ApiResultMapper.bindTo(request, this@HomeTopLoginedFragment)
        }.bindCallback(callback)
    }

    /**
     * The arc's max is the target and its progress is the current count. The completion message is
     * converted from HTML asynchronously in the fragment's lifecycle scope and applied to the
     * status text when it is ready.
     */
    override fun completeAvailable(info: TodayStepsInfo) {
        loadingState.stop(loadingState.drawable)
        requireView().findViewById<NewArcProgressBar>(R.id.arcProgressBar).max = info.finalSteps
        requireView().findViewById<NewArcProgressBar>(R.id.arcProgressBar).progress = info.steps

        Utils.html2TextAsync(
            getString(R.string.homeMessageOfTodayStepsComplete),
            FragmentHelper.lifecycleScopeOf(this)
        ) { message ->
            TextViewBinder.applyText(requireView().findViewById<TextView>(R.id.txt_msg_of_status), message)
        }
        setCompleteStep(
            targetSteps = info.finalSteps,
            currentSteps = info.steps
        )
    }

    override fun notComplete(info: TodayStepsInfo) {
        loadingState.stop(loadingState.drawable)
        requireView().findViewById<NewArcProgressBar>(R.id.arcProgressBar).max = info.finalSteps
        requireView().findViewById<NewArcProgressBar>(R.id.arcProgressBar).progress = info.steps

        // The remaining count is formatted into the message; for example, a target of 8000 with
        // 5500 steps gives 2500.
        requireView().findViewById<TextView>(R.id.txt_msg_of_status).text = TextSpanHelper.applySpans(
            MessageFormat.format(
                getString(R.string.homeMessageOfTodayStepsNotComplete),
                info.finalSteps - info.steps
            )
        ) {
            // Uses the default bold typeface when the font resource cannot be loaded.
            val requiredTypeface = ResourcesCompat.getFont(requireContext(), R.font.flama_book)
                ?: Typeface.DEFAULT_BOLD
            arrayOf<Any>(TypefaceSpan(requiredTypeface))
        }

        setCompleteStep(
            targetSteps = info.finalSteps,
            currentSteps = info.steps
        )
    }

    /**
     * info may be null, and it is only dereferenced when canLoadSteps is true.
     */
    override fun completeNotAvailable(info: TodayStepsInfo?, canLoadSteps: Boolean) {
        loadingState.stop(loadingState.drawable)

        if (canLoadSteps) {
            requireView().findViewById<NewArcProgressBar>(R.id.arcProgressBar).max = info!!.finalSteps
            requireView().findViewById<NewArcProgressBar>(R.id.arcProgressBar).progress = info.steps
            requireView().findViewById<TextView>(R.id.txt_todayStepsValue).text = Utils.formatNumber(info.steps)

            Utils.html2TextAsync(
                getString(R.string.homeMessageOfTodayStepsComplete),
                FragmentHelper.lifecycleScopeOf(this)
            ) { message ->
                TextViewBinder.applyText(requireView().findViewById<TextView>(R.id.txt_msg_of_status), message)
            }

            setCompleteStep(
                targetSteps = info.finalSteps,
                currentSteps = info.steps
            )
        }

        // This runs in both branches and sets the not-available message at once. When canLoadSteps
        // is true, the asynchronous message from above is applied to the same view whenever its
        // conversion finishes.
        requireView().findViewById<TextView>(R.id.txt_msg_of_status).text =
            getString(R.string.messageOfTodayStepsCompleteNotAvailable)
    }

    override fun receiveIntegral(integral: Int, callback: ApiCallbackBuilder.ApiResultCallback<BaseResp>) {
    }

    /**
     *  data validation (illegal or legitimate?)
     */
    override fun callbackLegitimateSteps() {
        // The safe call leaves nothing to do if the layout has no such view.
        requireView().findViewById<View>(R.id.connect_data_error)?.visibility = View.GONE
    }

    override fun callbackIllegalSteps() {
        requireView().findViewById<View>(R.id.connect_data_error)?.apply {
            visibility = View.VISIBLE
            findViewById<TextView>(R.id.error_message)?.text =
                (getString(R.string.message_can_not_connect_to_data))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TrackManager.getInstance().trackByName("main-tab-home")
        // The callback receives the inflated view, and every setup step that needs views runs
        // inside it.
        setContentView(R.layout.fragment_home_top_logined) { view ->
            initLoading(view)

            skinBy()

            // A click on the root view passes ClearLoginStateLambda to the presenter's navigator.
            ViewClickBinder.bindClick(view) { interactive?.withNavigator(ClearLoginStateLambda) }
            // The stroke is 10dp converted to pixels, and the arc animates over 1200 ms.
            view.findViewById<NewArcProgressBar>(R.id.arcProgressBar).strokeWidth =
                Utils.dpToPxFloat(view.context, 10f)
            view.findViewById<NewArcProgressBar>(R.id.arcProgressBar).duration = 1200L

            // forces creation of the lazy presenter
            presenter
            // The cast throws if the host activity is not a MelriLixActivity, so this fragment
            // must be hosted by one.
            val melriLixActivity = activity as MelriLixActivity
            // The retrying save wrapper holds both the activity and a launch lambda that points
            // back at this fragment.
            melriLixActivity.connectMelriLix(
                false,
                MelriLixSaveWithRetry(melriLixActivity, HomeTopLoginedLaunchLambda(this))
            )

            observe(HomeTopLoginedMessageHandler(this, view))

            eventHandle.setHandler(HomeTopLoginedEventLambda(this))
            eventHandle.bindLifecycle(this)

        }
    }

    /**
     * Builds a RotateDrawable that turns a full 0 to 360 degrees around its centre, wrapping the
     * pre_loading image.
     */
    private fun initLoading(view: View) {
        val context = view.context

        // The bounds are the intrinsic size shrunk by this inset on the right and bottom; for
        // example, 48×48 with an inset of 9px gives 39×39.
        val inset = Utils.dpToPx(context, 3f)
        val rotateDrawable = RotateDrawable()
        rotateDrawable.fromDegrees = 0f
        rotateDrawable.toDegrees = 360f
        rotateDrawable.pivotX = 0.5f
        rotateDrawable.pivotY = 0.5f
        rotateDrawable.drawable = ContextCompat.getDrawable(context, R.drawable.pre_loading)
        rotateDrawable.setBounds(
            0,
            0,
            rotateDrawable.intrinsicWidth - inset,
            rotateDrawable.intrinsicHeight - inset
        )
        loadingState.drawable = rotateDrawable

        /**
         * binds to loadingState
         * stop loading animation  when [Lifecycle.Event.ON_DESTROY]
         */
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                        loadingState.start(loadingState.drawable)
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        loadingState.stop(loadingState.drawable)
                        // The observer removes itself after ON_DESTROY so that it receives no
                        // further events.
                        lifecycle.removeObserver(this)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * needLoadSteps is true only when authorization is granted and the stored MelriLix type in
     * "health-kit-setting-sp" is non-zero. When it is false, the unauthorized prompt is shown.
     */
    private fun setCompleteStep(targetSteps: Int, currentSteps: Int) {
        val context = requireContext()
        val needLoadSteps =
            AuthManagerFragment.isAuthorized(context) && EditablePreferences(
                context,
                "health-kit-setting-sp"
            ).read(
                MelriLixTypeReader
            ) != 0
        checkAndShowUnauthorizedPoupDialog(needLoadSteps)
        // Every progress value the arc reports during its animation is formatted into the step
        // count label, so the number counts up together with the arc.
        requireView().findViewById<NewArcProgressBar>(R.id.arcProgressBar)
            .progressChangeListener = { steps: Int -> requireView().findViewById<TextView>(R.id.txt_todayStepsValue).text = Utils.formatNumber(steps) }
    }

    fun showSSOTips() {
        // Clearing isGuest afterwards means the banner appears only once for each time the flag is
        // set.
        if (HomePresenter.isGuest) {
            requireView().findViewById<View>(R.id.error_sso).apply {
                visibility = View.VISIBLE
                findViewById<TextView>(R.id.error_message).text = getString(R.string.sso_home_tips_ontop)
                // The confirm button is hidden because this banner offers no action.
                findViewById<TextView>(R.id.btn_confirm).visibility = View.GONE
            }
            HomePresenter.isGuest = false
        }
    }

    private fun checkAndShowUnauthorizedPoupDialog(needLoadSteps: Boolean) {
        showSSOTips()
        if (!needLoadSteps) {
            requireView().findViewById<View>(R.id.error_NotAuth).apply {

                // This is tracked every time the prompt is shown.
                TrackManager.getInstance().trackByName(
                    "authorization-confirmation-button",
                    "main-tab-home"
                )
                visibility = View.VISIBLE

                findViewById<TextView>(R.id.error_message).text =
                    (getString(R.string.melriLixUnauthorizedPrompt))

                findViewById<TextView>(R.id.btn_confirm).apply {
                    text = (getString(R.string.authorizeNow))
                    // A tap asks the host, if it is a MelriLixActivity, to ensure authorization
                    // and then routes to switching the data source.
                    ViewClickBinder.bindClick(this) {
                        (activity as? MelriLixActivity)
                            ?.ensureAuthorized {
                                presenter.mvp.routing?.toSwitchDataSource()
                            }
                    }
                }
            }
        } else {
            requireView().findViewById<View>(R.id.error_NotAuth).visibility = View.GONE
        }
    }

    fun skinBy() {
        val context = requireContext()
        // The shared SkinManager is created and registered on first use, with the application
        // context and the saved configuration; a null store leaves config null.
        var manager = SkinManager.instance
        if (manager == null) {
            manager = SkinManager()
            manager.context = context.applicationContext
            manager.config = manager.store?.read(LoadSavedIcons(manager))
            SkinManager.instance = manager
        }
        // Loads the skinned background into img_Bg, falling back to the transparent drawable, as
        // type IC2.
        manager.load(
            requireView().findViewById<ImageView>(R.id.img_Bg),
            R.drawable.transparent,
            SkinType.IC2
        )
    }

    fun showBarDisplay() {
    }
}

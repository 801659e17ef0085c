/*
 * Wraps one target object and a numeric tag in a Runnable, so a single class can carry many small
 * deferred UI actions. Each constructor fixes the tag for its argument type and stores the object
 * in data. run then switches on the tag, casts data back and performs that target's action, such
 * as rebuilding a menu, recreating an activity, moving focus, filling view-model fields or
 * starting an animation. Both fields are set only at construction, so an instance performs the
 * same action every time it runs.
 */
package app.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.ComponentActivity
import app.account.AccountViewModel
import app.handler.TopicMoveCallback
import app.home.HomeTab
import app.home.presenter.HomePresenter
import app.listener.ClearRunnable
import app.listener.RecreateHelper
import app.listener.RelaunchRunnable
import app.milestone.StepUpdateListener
import com.zalvolia.health.R
import com.zalvolia.health.app.friends.search.SearchFriendActivity
import com.zalvolia.health.app.melriLix.components.DayMonthYearTitleComponent
import com.zalvolia.health.app.melriLix.ui.switchDataSource.SwitchDataSourceActivity
import com.zalvolia.health.app.heath.authorization.DataAuthComponent
import com.zalvolia.health.app.heath.daily.bodyData.SetBodyDataComponent
import com.zalvolia.health.app.home.home.HomeFragment
import com.zalvolia.health.app.home.mine.settings.verification.VerificationCodeComponent
import com.zalvolia.health.app.hotline.HotlineFloatingContainer4VIP
import com.zalvolia.health.app.luckydraw.view.LuckyDrawView
import com.zalvolia.health.app.tier.detail.component.TierUpgradeGuidesComponent
import com.zalvolia.health.basic.views.MilestoneView
import com.zalvolia.health.basic.views.NoneDoubleClickEditText
import com.zalvolia.health.basic.views.SearchView
import com.huawei.hihealth.MelriLixCommonApi
import com.huawei.hihealth.HiMelriLixApi
import com.huawei.hihealth.HiMelriLixExtendApi

class ViewRunnable : Runnable {

    /**
     * Action tag from 0 to 18, set only by the constructors; run has no explicit case for 18, so
     * that value is handled by the else branch.
     */
    @JvmField
    val type: Int
    /**
     * Target of the action, typed as Any; the constructor that set type also fixes its class, so
     * the cast in run matches the tag.
     */
    @JvmField
    val data: Any

    /**
     * Kotlin picks among these overloads by the argument's static type, so an object whose
     * declared type is a more specific class listed below gets that class's tag instead.
     */
    constructor(obj: ComponentActivity) {
        type = 0
        this.data = obj
    }

    constructor(obj: DeferredTask) {
        type = 1
        this.data = obj
    }

    constructor(obj: Activity) {
        type = 2
        this.data = obj
    }

    constructor(obj: TopicMoveCallback) {
        type = 3
        this.data = obj
    }

    constructor(obj: SearchFriendActivity) {
        type = 4
        this.data = obj
    }

    constructor(obj: DayMonthYearTitleComponent) {
        type = 5
        this.data = obj
    }

    constructor(obj: SwitchDataSourceActivity) {
        this.type = 6
        this.data = obj
    }

    constructor(obj: DataAuthComponent) {
        this.type = 7
        this.data = obj
    }

    constructor(obj: SetBodyDataComponent) {
        this.type = 8
        this.data = obj
    }

    constructor(obj: HomeFragment) {
        this.type = 9
        this.data = obj
    }

    constructor(obj: VerificationCodeComponent) {
        this.type = 10
        this.data = obj
    }

    constructor(obj: HotlineFloatingContainer4VIP) {
        this.type = 11
        this.data = obj
    }

    constructor(obj: AccountViewModel) {
        this.type = 12
        this.data = obj
    }

    constructor(obj: LuckyDrawView) {
        this.type = 13
        this.data = obj
    }

    constructor(obj: TierUpgradeGuidesComponent) {
        this.type = 14
        this.data = obj
    }

    constructor(obj: MilestoneView) {
        this.type = 15
        this.data = obj
    }

    constructor(obj: MelriLixCommonApi) {
        this.type = 16
        this.data = obj
    }

    constructor(obj: HiMelriLixApi) {
        this.type = 17
        this.data = obj
    }

    constructor(obj: HiMelriLixExtendApi) {
        this.type = 18
        this.data = obj
    }

    override fun run() {
        when (type) {
            // Asks the activity to rebuild its options menu.
            0 -> (data as ComponentActivity).invalidateOptionsMenu()

            // Hands the stored task to the static execute on its own class.
            1 -> DeferredTask.execute(data as DeferredTask)

            2 -> {
                val activity = data as Activity
                // A finishing activity is left alone, so nothing is recreated.
                if (!activity.isFinishing) {
                    // Starts true and is cleared on every path that does not relaunch, so the
                    // check after this block falls back to a plain recreate.
                    var wasRelaunched = true
                    // From API 28 the platform recreate is used directly; below that, the
                    // reflective path through RecreateHelper is tried first.
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate()
                    } else if ((!RecreateHelper.isSupported() || RecreateHelper.relaunchMethod != null) &&
                        (RecreateHelper.fallbackMethod != null || RecreateHelper.fallbackField != null)
                    ) {
                        try {
                            // If either the record or the client field reads null, the flag is
                            // cleared and the plain recreate below runs instead.
                            val activityRecord = RecreateHelper.recordField.get(activity)
                            if (activityRecord != null) {
                                val activityThread = RecreateHelper.clientField.get(activity)
                                if (activityThread != null) {
                                    val application = activity.application
                                    val callbacks = RecreateHelper.LifecycleCallbacks(activity)
                                    // The lifecycle callbacks are registered and RelaunchRunnable
                                    // is posted before the relaunch call, so the posted task runs
                                    // after the synchronous invoke returns.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    val handler: Handler = RecreateHelper.handler
                                    handler.post(
                                        RelaunchRunnable(
                                            callbacks,
                                            activityRecord
                                        )
                                    )

                                    try {
                                        if (RecreateHelper.isSupported()) {
                                            // Calls the relaunch method on the activity thread
                                            // with the record, passing null, zero and false for
                                            // every remaining argument.
                                            RecreateHelper.relaunchMethod.invoke(
                                                activityThread,
                                                activityRecord,
                                                null,
                                                null,
                                                0,
                                                false,
                                                null,
                                                null,
                                                false,
                                                false
                                            )
                                        } else {
                                            // Here the flag stays true, so this recreate is not
                                            // repeated by the fallback below.
                                            activity.recreate()
                                        }
                                    } catch (e2: Throwable) {
                                        // On failure, ClearRunnable is still posted with the
                                        // application and callbacks, so the cleanup step runs on
                                        // both paths.
                                        handler.post(
                                            ClearRunnable(
                                                application,
                                                callbacks
                                            )
                                        )
                                        // The rethrow is caught by the outer catch, which clears
                                        // the flag, so a failed reflective relaunch still ends in
                                        // activity.recreate().
                                        throw e2
                                    }
                                    handler.post(ClearRunnable(application, callbacks))
                                } else {
                                    wasRelaunched = false
                                }
                            } else {
                                wasRelaunched = false
                            }
                        } catch (e3: Throwable) {
                            wasRelaunched = false
                        }
                    } else {
                        wasRelaunched = false
                    }
                    if (!wasRelaunched) {
                        activity.recreate()
                    }
                }
            }

            3 -> {
                val topicMoveCallback = data as TopicMoveCallback
                // Tells the adapter that its whole data set changed, so every visible item is
                // rebound.
                topicMoveCallback.adapter.notifyDataSetChanged()
            }

            // Looks up the search view through the activity's view cache and gives it focus as if
            // it had been touched.
            4 -> ((data as SearchFriendActivity).getCachedView(R.id.searchView) as SearchView).requestFocusFromTouch()

            // Selects the first tab, index 0.
            5 -> (data as DayMonthYearTitleComponent).setCurrentTabItem(0)

            6 -> (data as SwitchDataSourceActivity).resultHandler.hide()

            7 -> {
                val dataAuthComponent = data as DataAuthComponent
                val dataAuthFragment = dataAuthComponent.fragment
                // The callback, when set, is told true before the dialog closes;
                // dismissAllowingStateLoss lets the dismiss go through even after state has been
                // saved.
                dataAuthFragment.fn?.invoke(true)
                dataAuthFragment.dismissAllowingStateLoss()
            }

            8 -> {
                val setBodyDataComponent = data as SetBodyDataComponent
                val inputView = setBodyDataComponent.findViewById<EditText>(R.id.edt_input)
                // Focuses the field and puts the cursor at the end, e.g. for the text "72.5" the
                // selection becomes 4, then shows the soft keyboard for it; context!! throws if
                // the component has no context.
                inputView.requestFocus()
                inputView.setSelection(inputView.text.toString().length)
                val imm =
                    setBodyDataComponent.context!!.getSystemService("input_method") as InputMethodManager
                imm.showSoftInput(inputView, 0)
            }

            // Nothing is loaded when the fragment has no presenter.
            9 -> (data as HomeFragment).presenter?.loadTab(HomeTab.All)

            10 -> ((data as VerificationCodeComponent)
                .findViewById<NoneDoubleClickEditText>(R.id.edit_input)).requestFocus()

            // Moves the icon to the container's own width and height, then resets its state and
            // schedules the fade, in that order.
            11 -> (data as HotlineFloatingContainer4VIP).apply {
                moveIconTo(width.toFloat(), height.toFloat())
                resetState()
                scheduleFade()
            }

            12 -> {
                val accountViewModel = data as AccountViewModel
                // Only when the terms were shown are the fields filled from pibData and the form
                // marked invalid; otherwise the form is simply marked valid.
                if (HomePresenter.termsShown) {
                    var areaCode =
                        HomePresenter.pibData?.pIBMobileInfoVo?.areaCode ?: ""
                    // Adds a missing plus sign, e.g. "86" becomes "+86"; a code that already
                    // starts with "+" is kept, and an empty code stays empty.
                    if (!TextUtils.isEmpty(areaCode) && !areaCode.startsWith("+")) {
                        areaCode = "+" + (HomePresenter.pibData?.pIBMobileInfoVo?.areaCode ?: "")
                    }
                    // The email field shows the area code and the masked number separated by a
                    // space, while currentText keeps the unmasked number, or "" when it is absent.
                    accountViewModel.email
                        .setValue("$areaCode ${HomePresenter.pibData?.pIBMobileInfoVo?.maskMobileNum}")
                    accountViewModel.currentText =
                        HomePresenter.pibData?.pIBMobileInfoVo?.mobileNum ?: ""

                    // eid stays "" when pibData or its eid is null.
                    var eid = ""
                    val pibData = HomePresenter.pibData
                    if (pibData != null) {
                        eid = pibData.eid ?: ""
                    }
                    accountViewModel.username
                        .setValue(eid)
                    accountViewModel.formValid.setValue(false)
                } else {
                    accountViewModel.formValid.setValue(true)
                }
            }

            13 -> (data as LuckyDrawView).spin()

            14 -> {
                // The upgrade guides component needs no work here
            }

            15 -> (data as MilestoneView).apply view@{
                // Lays out the segments before animating, and cancels any previous animator so
                // that two animators never drive the same property.
                layoutSegments()
                animator?.cancel()
                // ObjectAnimator sets the property by its name, so MilestoneView needs a setter
                // for animatorStep; with 3 goals the step runs from 0 to 4 over 500 ms and slows
                // down toward the end.
                animator = ObjectAnimator.ofInt(
                    this,
                    "animatorStep",
                    *intArrayOf(
                        0,
                        goalList.size + 1
                    )
                ).apply {
                    // The update listener gets the view itself, not the animator, through the view
                    // label.
                    addUpdateListener(StepUpdateListener(this@view))
                    interpolator = DecelerateInterpolator()
                    duration = 500L
                    start()
                }
            }

            // Tags 16 to 18 pass the instance to a static member of its own class.
            16 -> MelriLixCommonApi.n(data as MelriLixCommonApi)

            17 -> HiMelriLixApi.z(data as HiMelriLixApi)

            else -> HiMelriLixExtendApi.D(data as HiMelriLixExtendApi)
        }
    }

}

/*
 * Shows a daily challenge list with the user's continuous-day streak, and lets finished, unclaimed
 * challenges be claimed. Attaching the parent sets up the one-row list, wires the history link,
 * asks the presenter to load the summary and registers two event handles; detaching unregisters
 * them. The presenter answers through the ChallengeView callbacks, mainly showSummary, which
 * builds the adapter and both streak texts. Tapping an item takes one of two claim paths, chosen
 * by whether the item is from today or yesterday. Most collaborators are lazy, so they are built
 * on first use rather than at construction.
 */
package com.zalvolia.health.app.heath.challenge

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiException
import app.health.challenge.ChallengeAdapter
import app.health.challenge.ChallengeApi
import app.health.challenge.ChallengeErrorHandler
import app.health.challenge.ChallengeHistoryRoute
import app.health.challenge.ChallengePresenter
import app.health.challenge.ChallengeSummary
import app.health.challenge.ChallengeView
import app.health.challenge.MakeupCall
import app.health.challenge.MakeupSuccessHandler
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.health.tealium.TrackManager
import com.zalvolia.health.tools.EventCenter
import com.google.android.flexbox.FlexboxLayoutManager
import com.hangseng.gbawellness.R
import app.common.intent.IntentProvider
import app.reward.IntegralApiImpl
import app.reward.IntegralPopup
import app.reward.IntegralReceiver
import app.ui2.LocaleManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import app.mvp.MvpComponent
import app.common.api.ApiCallbackBuilder
import app.common.api.IntentProxyFactory
import app.common.api.getApiErrorMessage
import app.ui.Toaster
import click.ViewClickBinder

class HeathChallengeComponent(context: Context, attrs: AttributeSet?) :
    BaseComponent(context, attrs), ChallengeView {

    /**
     * Lazily built handle with a ChallengeUpdateHandler bound to this component. It is registered
     * on attach, unregistered on detach, and also handed to IntegralReceiver for today's claims.
     */
    private val integralReceiveHandle: EventCenter.SimpleEventHandle<Boolean> by lazy {
        EventCenter.SimpleEventHandle<Boolean>(app.bridge.Y.a(2474)).apply {
            setHandler(ChallengeUpdateHandler(this@HeathChallengeComponent))
        }
    }
    /**
     * Second handle, with a ChallengeRefreshHandler. It follows the same register and unregister
     * pairing as integralReceiveHandle.
     */
    private val integralMakeupHandle: EventCenter.SimpleEventHandle<Boolean> by lazy {
        EventCenter.SimpleEventHandle<Boolean>(app.bridge.Y.a(2468)).apply {
            setHandler(ChallengeRefreshHandler(this@HeathChallengeComponent))
        }
    }
    private val model: ChallengeRepository by lazy { ChallengeRepository() }
    /**
     * Joins this view, the repository and a router proxy for ChallengeHistoryRoute made from the
     * context. Its router serves the history click.
     */
    private val presenterOwner: MvpComponent<ChallengeView, ChallengeApi, ChallengeHistoryRoute> by lazy {
        MvpComponent<ChallengeView, ChallengeApi, ChallengeHistoryRoute>(
            this@HeathChallengeComponent, model,
            IntentProxyFactory.createForContext(
                context,
                ChallengeHistoryRoute::class.java
            )
        )
    }
    /**
     * lifecycleOwner is read only when the presenter is first accessed, which here happens in
     * onParentAttached.
     */
    internal val presenter: ChallengePresenter by lazy { ChallengePresenter(presenterOwner, lifecycleOwner) }
    private val dialog: LoadingAnimationDialog by lazy { LoadingAnimationDialog(context) }

    init {
        // Inflated during construction so that every later findViewById call finds rv_list,
        // tv_history, tv_sequence and tv_bubble.
        inflateLayout(R.layout.view_heath_challenge, true)
    }

    override fun onParentAttached(component: IntentProvider, parent: IntentProvider?) {
        val rvList = findViewById<RecyclerView>(com.zalvolia.health.R.id.rv_list)
        // Single non-wrapping row with space-between, so all items share one line spread across
        // the width.
        rvList.layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.NOWRAP
            justifyContent = JustifyContent.SPACE_BETWEEN
        }
        ViewClickBinder.bind(findViewById<TextView>(com.zalvolia.health.R.id.tv_history)) {
            // router may be null; in that case the click does nothing.
            presenterOwner.router?.openHistory()
        }
        // Loading starts after the layout manager is set, so the adapter that showSummary installs
        // has it in place.
        presenter.loadSummary()
        // Each register here pairs with an unregister in onParentDetached.
        integralReceiveHandle.register()
        integralMakeupHandle.register()
    }

    override fun onParentDetached(component: IntentProvider, parent: IntentProvider?) {
        integralReceiveHandle.unregister()
        integralMakeupHandle.unregister()
    }

    override fun showReward(rewards: Int) {
        val integralPopup = IntegralPopup(context)
        // Only 10, 50 and 100 open a popup. Any other value, such as 20, shows nothing.
        when (rewards) {
            10 -> integralPopup.onTenPoints()
            50 -> integralPopup.onFiftyPoints()
            100 -> integralPopup.onHundredPoints()
        }
    }

    override fun hideLoading() {
        dialog.dismiss()
    }

    override fun showSummary(summary: ChallengeSummary) {
        findViewById<RecyclerView>(com.zalvolia.health.R.id.rv_list).adapter =
            ChallengeAdapter(summary.items) { item ->
                if (item.isDone() && !item.isReceived() && item.isToday) {
                    // Today's finished, unclaimed item is claimed directly, with a new popup and
                    // an API tied to lifecycleOwner, which must be non-null here or the !! throws.
                    // The result goes to ChallengeRewardCallback.
                    IntegralReceiver(
                        MvpComponent(
                            IntegralPopup(context),
                            IntegralApiImpl(lifecycleOwner!!),
                            null
                        ),
                        integralReceiveHandle
                    ).receiveIntegral(
                        item.rewardPoints(),
                        ChallengeRewardCallback(this)
                    )
                } else if (item.isDone() && !item.isReceived() && item.isYesterday) {
                    // Yesterday's finished, unclaimed item takes the makeup path: a tracking
                    // event, the loading dialog, then a MakeupCall with success and failure
                    // handlers. Items that are not done, already received, or from neither day do
                    // nothing on click.
                    val challengeId = item.id
                    val points = item.rewardPoints()
                    TrackManager.getInstance().trackByName("dashboard-challenge-reward")
                    presenter.view.view.showLoading()
                    ApiCallbackBuilder(false, MakeupCall(presenter, challengeId, points), 1).apply {
                        onSuccess(MakeupSuccessHandler(presenter, points))
                        onFail(ChallengeErrorHandler(presenter))
                    }
                }
            }
        findViewById<TextView>(com.zalvolia.health.R.id.tv_sequence).text =
            if (LocaleManager.isEnglish()) {
                summary.continuousDay.let {
                    when (it) {
                        // English plurals are chosen by hand: 0 gives "For 0 day", 1 gives "For 1
                        // day" and 2 gives "For 2 days".
                        0, 1 -> "For $it day"
                        else -> "For $it days"
                    }
                }
            } else {
                // Other locales format the count into a string resource instead.
                context.getString(R.string.continuous_days, summary.continuousDay)
            }

        findViewById<TextView>(com.zalvolia.health.R.id.tv_bubble).text =
            when (summary.continuousDay) {
                // A streak of 0 uses the first-day text and 28 uses the end text. Any other streak
                // picks the plural by leftDay, so in English a leftDay of 3 selects the "other"
                // form.
                0 -> context.getString(
                    R.string.continuous_day_achievement_first, summary.leftDay, summary.lastIntegral
                )
                28 -> context.getString(R.string.continuous_day_achievement_end)
                else -> context.resources.getQuantityString(
                    R.plurals.continuous_day_achievement,
                    summary.leftDay, summary.leftDay,
                    summary.lastIntegral
                )
            }

    }

    override fun showErrorTips(e: ApiException) {
        // The message comes from the exception itself, shown as a toast.
        Toaster.makeToast(context, context.getApiErrorMessage(e), 1).show()
    }

    /**
     * Shares one lazily created dialog with hideLoading.
     */
    override fun showLoading() {
        dialog.show()
    }

}

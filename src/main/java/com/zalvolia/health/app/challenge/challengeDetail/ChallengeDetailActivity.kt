/*
 * Runs the detail screen for one challenge. It reads the challenge id and joined flag from the
 * intent, builds a presenter, and acts both as the presenter's view and, when not joined, as its
 * API source. Every result is written into one shared ViewState, which is then published through
 * an EventCenter handle tagged with this instance's hash code so the hosted fragments can render
 * it. Loading is chained: entrance data triggers loadTotalSteps, and showSteps stores the step
 * count before it asks for the detail. The milestone data built in showDetail reads that stored
 * count.
 */
package com.zalvolia.health.app.challenge.challengeDetail

import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import apiclient.ApiClientFactory
import app.challenge2.ChallengeInfo
import com.zalvolia.health.app.challenge.challengeDetail.fragment.DefaultDetailFragment
import com.zalvolia.health.app.challenge.challengeDetail.fragment.JoinedDetailFragment
import com.zalvolia.health.basic.MelriLixActivity
import com.zalvolia.health.basic.dialog.ToastDialog
import com.zalvolia.health.tealium.TrackManager
import com.zalvolia.health.tools.EventCenter
import com.zalvolia.health.tools.LifecycleData
import com.zalvolia.retrofit_data.entity.request.IntegralReceiveReq
import com.zalvolia.retrofit_data.entity.request.JoinActivityReq
import com.zalvolia.retrofit_data.entity.resposne.ActivityDetailResp
import com.zalvolia.retrofit_data.entity.resposne.DetailData
import com.hangseng.gbawellness.R
import app.common.api.ApiCallbackBuilder
import app.common.api.EntranceData
import app.common.api.IntentProxyFactory
import app.common.api.showErrorToast
import app.challenge.detail.ActivityDetailApi
import app.challenge.detail.ActivityDetailPresenter
import app.challenge.detail.ActivityDetailRouter
import app.challenge.detail.ActivityDetailView
import app.challenge.ActivityDetailFlagComparator
import app.challenge.ActivityDetailHolder
import app.challenge.ActivityDetailRepository
import app.challenge.ActivityDetailShareTarget
import app.events.ActionEvent
import app.events.ButtonClickEvent
import app.events.ObjectEvent
import app.events.TextEvent
import app.events.TitleEvent
import app.events.FlagEvent
import app.events.ItemsWithSelfEvent
import app.events.MilestoneData
import app.events.MilestoneStep
import app.friend.FriendBoardItem
import app.melrilix.MelriLixSettings
import app.ui2.HtmlFormatter
import kotlinx.android.synthetic.main.activity_challenge_detail.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mvp.MvpComponent
import app.network.ApiException
import app.bridge.Y
import result.ApiResultMapper
import app.reward.IntegralPopup
import id.AppApiService
import session.AuthorizeClickListener
import app.listeners.SessionManager
import app.state2.ViewState
import app.ui.Toaster
import click.ViewClickBinder

class ChallengeDetailActivity : MelriLixActivity(), ActivityDetailView,
        ActivityDetailApi {

    /**
     * Read once as an Int and then kept as a String because every API call takes a string id; a
     * missing extra gives "0".
     */
    val challengeId by lazy {
        intent.getIntExtra(Y.a(1307), 0).toString()
    }

    /**
     * Defaults to false when the extra is absent. It picks the presenter's data source and decides
     * which fragment showJoinButtonActive installs.
     */
    private val joinedFlag by lazy {
        intent.getBooleanExtra(Y.a(1173), false)
    }

    /**
     * Shared with the presenter, and wrapped by the repository when joined; onDestroy clears it.
     */
    private val holder: ActivityDetailHolder by lazy { ActivityDetailHolder() }

    /**
     * Built on first use with the hot-challenge title and sharing switched off; showDetail later
     * binds the loaded detail to it.
     */
    private val shareToolbar: ActivityDetailShareTarget by lazy {
        val toolbar: Toolbar = findViewById(R.id.toolBar)
        ActivityDetailShareTarget(toolbar, getString(R.string.title_hot_callenge)).apply {
            shareEnabled = false
        }
    }

    /**
     * Backs the four network methods at the bottom of the class.
     */
    private val apiService: AppApiService by ApiClientFactory.create(
            Y.a(1533), "name", Y.a(1533), AppApiService::class.java, null, 4)

    /**
     * Bound to this activity's lifecycle. A true value means a fragment has attached, and
     * showDetail's observer publishes nothing while the value is false.
     */
    val eventData: LifecycleData<Boolean> by lazy {
        // Ensure that the event is about this specific ChallengeDetailActivity instance:
        LifecycleData<Boolean>(null, Y.a(1231) + hashCode()).apply {
            bindLifecycle(this@ChallengeDetailActivity)
        }
    }

    /**
     * When not joined, this activity itself supplies the data through ActivityDetailApi. When
     * joined, a repository over a new holder built from the shared holder supplies it instead.
     */
    val presenter: ActivityDetailPresenter by lazy {
        ActivityDetailPresenter(
                MvpComponent(
                        this,
                        if (!joinedFlag) {
                            this
                        } else {
                            ActivityDetailRepository(ActivityDetailHolder(holder))
                        },
                        IntentProxyFactory.createForActivity(
                                this, ActivityDetailRouter::class.java)
                ),
                holder
        )
    }

    /**
     * Starts with loading off and a join action, both marked changed so the first published state
     * carries them.
     */
    val viewState by lazy {
        ViewState().apply {
            loadingState = FlagEvent(false).also { it.changed = true }
            joinAction = ActionEvent(JoinActivityAction(this@ChallengeDetailActivity)).also { it.changed = true }
        }
    }

    /**
     * The handler receives the ViewState events sent on this tag.
     */
    val eventHandle by lazy {
        // Ensure that the event is about this specific ChallengeDetailActivity instance:
        EventCenter.SimpleEventHandle<ViewState>(Y.a(1319) + hashCode()).apply {
            setHandler(ActivityEventHandler(this@ChallengeDetailActivity))
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventHandle.bindLifecycle(this)
        setContentView(R.layout.activity_challenge_detail)
        // Each emission of the entrance data restarts the chain by loading the total steps for
        // this challenge.
        EntranceData.FACTORY.create(false).observeWith(this, true) { _, _ ->
            presenter.loadTotalSteps(challengeId, joinedFlag)
        }

        // Message 5 is what showSteps dispatches when its connect callback fires; the handler
        // switches to the main thread to clear the loading state that showSteps turned on.
        registerMessageHandler { msg, _ ->
            if (msg.what == 5) {
                lifecycleScope.launch(Dispatchers.Main) {
                    unloading()
                }
            }
        }
    }

    override fun onDestroy() {
        // The holder is cleared before the superclass teardown.
        holder.clear()
        super.onDestroy()
    }

    /**
     * This wakes the observer registered by showDetail. Before any detail arrives, no observer
     * exists, so the flag is only stored.
     */
    override fun onFragmentAttached(fragment: Fragment) {
        // 通知 ChallengeDetailActivity 更新数据
        eventData.notifyValue(true)
    }

    override fun showDetail(detail: DetailData) {
        // 判断用户是否授权
        if (!SessionManager.instance.token.isNullOrEmpty()) {
            // The prompt is only considered for statuses 1 and 2; status 3 counts as over further
            // down. With a token but an empty label the prompt is shown, otherwise it is hidden.
            if (detail.status == 2 || detail.status == 1) {
                if (MelriLixSettings.getMelriLixLabel(this).isEmpty()) {
                    apple()
                } else {
                    error_NotAuth.visibility = View.GONE
                }
            }
        }

        shareToolbar.bindToolbar(detail)

        // delete old observer
        eventData.notifier.deleteObservers()
        // The old observers are removed first, so repeated showDetail calls do not stack and each
        // observer works on the latest detail. For example, with three milestones only the one at
        // index 2 gets isLast. canReceive holds when received != 2, isOver when received == 1, and
        // the step's index field takes the reward value.
        eventData.observe { data, _ ->
            if (!data.valueOrDefault(false)) {
                return@observe
            }

            val center = eventHandle.center
            val challenges = ChallengeInfo(
                    challengeId = detail.id,
                    name = detail.title,
                    description = detail.description,
                    remainDay = detail.days,
                    coverImageLocation = detail.thumb,
                    isOver = detail.status == 3
            )
            viewState.challengeInfo = ObjectEvent(challenges).also { it.changed = true }

            // 里程碑数据转换
            val milestoneSteps = detail.mileStoneVo.mapIndexed { index, it ->
                MilestoneStep(
                        index = it.reward,
                        steps = it.mileStoneTarget,
                        isFirst = false,
                        // 是否最后一个
                        isLast = index == (detail.mileStoneVo.size - 1),
                        canReceive = it.received != 2,
                        isOver = it.received == 1
                )
            }
            // 第一个是凑数的
            val stepsWithHeader = ArrayList(milestoneSteps)
            // The placeholder goes in front, so the list has n+1 entries and the real milestones
            // start at position 1.
            stepsWithHeader.add(0, MilestoneStep(
                    index = -1,
                    steps = 0,
                    isFirst = true,
                    isLast = false,
                    isOver = true,
                    canReceive = true
            ))

            // The user's step count comes from the value stored by showSteps.
            viewState.milestones = MilestoneData(
                    type = detail.type,
                    myStep = viewState.stepCount,
                    milestoneList = stepsWithHeader
            ).also { it.changed = true }

            viewState.ruleDescription = TitleEvent(HtmlFormatter.lazyHtml(detail.ruledescription, null, false))
                    .also { it.changed = true }
            viewState.activityDetail = TextEvent(HtmlFormatter.lazyHtml(detail.content, null, false))
                    .also { it.changed = true }

            // Without a friend ranking, friendRanking keeps whatever an earlier call stored.
            detail.friendRank?.let { friendRank ->
                val board = ArrayList(friendRank.friend).map {
                    // An empty avatar becomes "0" before the Int conversion, so "" gives 0 and
                    // "12" gives 12.
                    FriendBoardItem(
                            it.steps,
                            (if (it.avatar.isNotEmpty()) it.avatar else "0").toInt(),
                            it.nickname,
                            "",
                            it.receivedIntegral,
                            it.rank,
                            0,
                            it.completeTime
                    )
                }.sortedWith(ActivityDetailFlagComparator())
                // The user's own entry is built the same way, but it is kept apart from the sorted
                // board rather than inserted into it.
                val self =
                        friendRank.self.run {
                            FriendBoardItem(
                                    steps,
                                    (if (avatar.isNotEmpty()) avatar else "0").toInt(),
                                    nickname,
                                    "",
                                    receivedIntegral,
                                    rank,
                                    0,
                                    completeTime
                            )
                        }

                viewState.friendRanking = ItemsWithSelfEvent(board, self).also { it.changed = true }
            }

            // The whole ViewState is sent, carrying every field marked changed above.
            center.notifyEvent(EventCenter.Event(eventHandle.tag, viewState))
        }

        // This re-notifies with the current flag, or false if none is stored, so the new observer
        // can run for a fragment that is already attached without waiting for another attach.
        eventData.notifyValue(eventData.value ?: false)
    }

    override fun showDefaultState() {
        // The fragment is only replaced when a different one is shown, so repeated calls do not
        // recreate it.
        if (supportFragmentManager.findFragmentById(R.id.container) !is DefaultDetailFragment) {
            supportFragmentManager.commit {
                replace(R.id.container, DefaultDetailFragment())
            }
        }
    }

    /**
     * The screen is marked ended and the join button is disabled with the ended text; the footer
     * is shown, not hidden.
     */
    override fun showFooterHidden() {
        val buttonText = getString(R.string.activityIsEnd)
        // The ended flag is set before the event goes out, so receivers see it with the button
        // change.
        viewState.isEnded = true

        eventHandle.let { handle ->
            handle.center.notifyEvent(EventCenter.Event(
                    handle.tag,
                    viewState.apply {
                        joinButtonUpdate = ButtonClickEvent { button: TextView ->
                            button.text = buttonText
                            button.isEnabled = false
                        }.also { it.changed = true }
                    }
            ))
        }

        // The toast is posted through the toolbar's queue, so it runs after the current work on
        // the main thread.
        toolBar.post { Toaster.makeToast(this, buttonText, 1).show() }
        footBar.visibility = View.VISIBLE
    }

    override fun showMainContent() {
        // This shows the join-success dialog and dismisses it on the main thread 2000 ms later.
        val toastDialog = ToastDialog(this) { root: ToastDialog ->
            root.setContentView(R.layout.dialog_toast)
            root.findViewById<TextView>(R.id.txt_toast)?.setText(R.string.txt_joinChallenge_success)
        }
        if (!toastDialog.isShowing) {
            toastDialog.show()
            GlobalScope.launch {
                delay(2000L)
                withContext(Dispatchers.Main) {
                    toastDialog.dismiss()
                }
            }
        }
    }

    override fun showJoinButton() {
        footBar.visibility = View.VISIBLE
    }

    /**
     * Joined screens get the default fragment. Otherwise the footer is hidden and the joined
     * fragment takes the container.
     */
    override fun showJoinButtonActive() {
        if (joinedFlag) {
            if (supportFragmentManager.findFragmentById(R.id.container) !is DefaultDetailFragment) {
                supportFragmentManager.commit {
                    replace(R.id.container, DefaultDetailFragment())
                }
            }
        } else {
            footBar.visibility = View.GONE
            if (supportFragmentManager.findFragmentById(R.id.container) !is JoinedDetailFragment) {
                supportFragmentManager.commit {
                    replace(R.id.container, JoinedDetailFragment())
                }
            }
        }
    }

    override fun showJoinFailed() {
        Toaster.makeToast(this, getString(R.string.err_get_profile_integral_fail),
                1).show()
    }

    override fun showError(error: ApiException) {
        showErrorToast(this, error)
    }

    /**
     * The points are set before finishReceive so the popup has them when it finishes.
     */
    override fun showStepsRefreshed(points: Int) {
        IntegralPopup(this).apply {
            this.points = points
            finishReceive()
        }
    }

    /**
     * The button is disabled with the joined text and the footer is hidden.
     */
    override fun showJoinButtonHidden() {
        val buttonText = getString(R.string.joined)

        eventHandle.let { handle ->
            handle.center.notifyEvent(EventCenter.Event(
                    handle.tag,
                    viewState.apply {
                        joinButtonUpdate = ButtonClickEvent { button: TextView ->
                            button.text = buttonText
                            button.isEnabled = false
                        }.also { it.changed = true }
                    }
            ))
        }

        footBar.visibility = View.GONE
    }

    /**
     * The button is disabled with the not-started text; the footer stays visible while the
     * remaining-days label is hidden.
     */
    override fun showJoinedSuccess() {
        val buttonText = getString(R.string.activityIsDidNotStart)

        eventHandle.let { handle ->
            handle.center.notifyEvent(EventCenter.Event(
                    handle.tag,
                    viewState.apply {
                        joinButtonUpdate = ButtonClickEvent { button: TextView ->
                            button.text = buttonText
                            button.isEnabled = false
                        }.also { it.changed = true }
                    }
            ))
        }

        footBar.visibility = View.VISIBLE
        txt_daysRemaining.visibility = View.GONE
    }

    /**
     * This publishes the whole ViewState with loading switched on; unloading below mirrors it with
     * loading off.
     */
    override fun loading() {
        eventHandle.let { handle ->
            handle.center.notifyEvent(EventCenter.Event(
                    handle.tag,
                    viewState.apply {
                        loadingState = FlagEvent(true).also { it.changed = true }
                    }
            ))
        }
    }

    override fun unloading() {
        eventHandle.let { handle ->
            handle.center.notifyEvent(EventCenter.Event(
                    handle.tag,
                    viewState.apply {
                        loadingState = FlagEvent(false).also { it.changed = true }
                    }
            ))
        }
    }

    /**
     * This records the tracking event, shows the unauthorized prompt with its texts, and binds the
     * confirm button to start authorization.
     */
    private fun apple() {
        TrackManager.getInstance().trackByName("authorization-confirmation-button")
        error_NotAuth.visibility = View.VISIBLE
        error_NotAuth.findViewById<TextView>(R.id.error_message)
                .setText(getString(R.string.melriLixUnauthorizedPrompt))
        error_NotAuth.findViewById<TextView>(R.id.btn_confirm)
                .setText(getString(R.string.authorizeNow))
        //手动授权click
        ViewClickBinder.bind(error_NotAuth.findViewById<TextView>(R.id.btn_confirm),
                AuthorizeClickListener(this))
    }

    /**
     * The count is stored before the detail is requested, because the milestone data built in
     * showDetail reads it.
     */
    override fun showSteps(steps: Int) {
        viewState.apply {
            stepCount = steps
        }

        // The connect step only runs with a session token. Loading is turned on here and cleared
        // when message 5 comes back.
        if (!SessionManager.instance.token.isNullOrEmpty()) {
            loading()
            connectMelriLix(true, {
                dispatchMessage(
                        Message.obtain().apply {
                            // The callback result is passed on as message 5.
                            what = 5
                        }
                )
            })

        }

        // The detail is requested whether or not the user has a token.
        presenter.loadActivityDetail(challengeId)
    }

    /**
     * The request has schedulers applied and is bound to this activity's lifecycle; missing data
     * maps to 0 steps.
     */
    override fun getMyTotalSteps(
            challengeId: String,
            callback: ApiCallbackBuilder.ApiResultCallback<Int>
    ) {
        ApiCallbackBuilder {
            ApiResultMapper.bindLifecycle(
                    ApiResultMapper.applySchedulers(apiService.getActivityLastSteps(challengeId))
                            .map { it.data?.steps ?: 0 },
                    this@ChallengeDetailActivity
            )
        }.bindCallback(callback)
    }

    /**
     * The response is reduced to its success flag.
     */
    override fun receiveIntegral(
            req: IntegralReceiveReq,
            callback: ApiCallbackBuilder.ApiResultCallback<Boolean>
    ) {
        ApiCallbackBuilder {
            ApiResultMapper.bindLifecycle(
                    ApiResultMapper.applySchedulers(apiService.receiveActivityIntegral(req))
                            .map { it.isSuccess },
                    this@ChallengeDetailActivity
            )
        }.bindCallback(callback)
    }

    /**
     * The response is passed on whole, unlike the other three calls.
     */
    override fun fetchActivityDetail(
            req: String,
            callback: ApiCallbackBuilder.ApiResultCallback<ActivityDetailResp>
    ) {
        ApiCallbackBuilder {
            ApiResultMapper.bindLifecycle(
                    ApiResultMapper.applySchedulers(apiService.getActivityDetail(req)),
                    this@ChallengeDetailActivity
            )
        }.bindCallback(callback)
    }

    /**
     * As with receiveIntegral, only the success flag reaches the callback.
     */
    override fun joinActivity(req: JoinActivityReq, callback: ApiCallbackBuilder.ApiResultCallback<Boolean>) {
        ApiCallbackBuilder {
            ApiResultMapper.bindLifecycle(
                    ApiResultMapper.applySchedulers(apiService.joinActivity(req))
                            .map { it.isSuccess },
                    this@ChallengeDetailActivity
            )
        }.bindCallback(callback)
    }

}

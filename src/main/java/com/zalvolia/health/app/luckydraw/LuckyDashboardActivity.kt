/*
 * Runs a prize-draw screen. It loads the draw details and prize list from the API and fills an
 * adapter that starts with eight placeholder slots. A draw request hands its result to a
 * DrawController, which queues a DrawResultRunnable on its own single-thread executor; the
 * controller's item listener spins the ListLuckyDrawView to the matched slot. Details reload on
 * pull-to-refresh, on message 10001, on a dialog callback and on resuming after the screen went to
 * the background. A `loading` flag keeps only one detail request in flight. onDestroy stops
 * timers, animations, listeners, the executor and the network callback that onCreate started.
 */
package com.zalvolia.health.app.luckydraw

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.icu.text.MessageFormat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import click.bindClick
import com.baoyz.widget.PullRefreshLayout
import com.zalvolia.health.R
import com.zalvolia.health.app.luckydraw.award.WinningRecordsActivity
import com.zalvolia.health.app.luckydraw.result.LuckyDrawCommonDialog
import com.zalvolia.health.app.luckydraw.rule.LuckyDrawRuleActivity
import com.zalvolia.health.app.luckydraw.view.CanvasLayer
import com.zalvolia.health.app.luckydraw.view.ListLuckyDrawView
import com.zalvolia.health.basic.BaseActivity as BasicActivity
import app.activity.bindRefresh
import app.network.ServerErrorException
import app.network.ApiException
import app.network.ErrorType
import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawDetailResp
import com.zalvolia.retrofit_data.entity.resposne.Prize
import com.zalvolia.retrofit_data.entity.resposne.TurnDrawData
import com.zalvolia.retrofit_data.entity.resposne.TurnDrawResp
import app.luckydraw3.CanvasDrawAction
import dashboard.DashboardClickListener
import app.luckydraw3.DashboardTouchListener
import app.luckydraw3.FrameTickTask
import app.luckydraw3.GifOverlay
import app.luckydraw3.LuckyDrawOverlay
import app.luckydraw3.ToolbarTitleHelper
import app.luckydraw3.TurnDrawFilter
import di.LazyInject
import app.items.LuckyDrawAdapter
import app.ui2.LogInfoAction
import luckydraw.LuckyItem
import app.bridge.Y
import result.ApiResultMapper
import app.common.api.ApiCallbackBuilder
import app.common.api.LoadingController
import app.common.api.showErrorToast
import id.AppApiService
import app.toolbar.ShareToolbar
import touch.LuckyDrawTouchListener
import java.util.Objects
import java.util.Timer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException

/**
 * Period in milliseconds of the blink overlay's frame timer, so it ticks about ten times a second.
 */
private const val INTERVAL_BLINK = 100L

open class LuckyDashboardActivity : BasicActivity() {

    val renderer by lazy { LoadingController(this, this) }

    private val api by LazyInject.inject(AppApiService::class.java)

    private var inBackground = false

    val adapter by lazy { createAdapter() }

    /**
     * Stays -1 until a detail response arrives; loadTurnDraw and openWinningRecords send whatever
     * value it holds.
     */
    private var luckyDrawId = -1
    private var loading = false
    /**
     * Start and end of the draw as sent by the detail response; they stay 0 until one has loaded
     * and are passed on unchanged to the rule screen.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    var specialGiftFlag = false
    /**
     * Set when the last detail load failed and cleared when a later load reaches the normal
     * branch; while set, reloads are allowed even during a spin, and navigation is blocked.
     */
    var loadFailedFlag = false

    /**
     * Puts the wheel view back to its start position and then reloads the details; onDestroy sets
     * this to null.
     */
    var dialogCallback: ((LuckyDrawCommonDialog?) -> Unit)? = {
        val entry = LogInfoAction(Y.a(6), "")
        if ("" != "") {
            entry.invoke()
        }
        (findViewCached<ListLuckyDrawView>(R.id.mLuckyDraw)).reset()
        requestLuckyDrawDetail()
    }

    fun requestLuckyDrawDetail() {
        // A second call while a request is in flight is ignored; every success, failure and
        // finally path clears the flag again.
        if (loading) return
        loading = true
        val call = ApiCallbackBuilder {
            renderer.show()
            ApiResultMapper.bindLifecycle(api.getPrizeDetail(), this)
        }
        call.onSuccess { resp: LuckyDrawDetailResp ->
            loading = false
            val entry = LogInfoAction("LuckyDraw-Debug", "${resp.data.residualCount}")
            if ("" != "") {
                entry.invoke()
            }
            // States 2 and 3 only open a dialog that finishes the activity when dismissed, so the
            // prize list and counters are left as they were.
            when (resp.data.luckyDrawState) {
                2 -> {
                    showWinDialog()
                }
                3 -> {
                    showLoseDialog()
                }
                else -> {
                    loadFailedFlag = false
                    resp.data.luckyDrawState
                    luckyDrawId = resp.data.luckyDrawId
                    startTime = resp.data.luckyDrawStartTime
                    endTime = resp.data.luckyDrawEndTime
                    drawController.residualCount = resp.data.residualCount
                    specialGiftFlag = resp.data.specialGiftFlag

                    var modified = false

                    // Each prize not already in the adapter, as judged by PrizeMatcher, goes into
                    // the slot with the same index. When the index is below adapter.count that
                    // slot is overwritten, otherwise it is appended. With the eight placeholders,
                    // six new prizes fill slots 0 to 5 and leave two placeholders, while ten
                    // prizes overwrite slots 0 to 7 and append two more.
                    for ((index, p) in resp.data.prize.withIndex()) {
                        val prize: Prize = p
                        if (adapter.indexOfFirst(PrizeMatcher(prize)) == -1) {
                            val loadEntry = LogInfoAction("lucky-draw-dashboard", "load $index")
                            if ("" != "") {
                                loadEntry.invoke()
                            }
                            if (index < adapter.count) {
                                adapter.items[index] =
                                    LuckyItem(prize.prizeId, prize.prizeName, prize.prizeImageAddress)
                            } else {
                                adapter.items.add(
                                    LuckyItem(prize.prizeId, prize.prizeName, prize.prizeImageAddress)
                                )
                            }
                            modified = true
                        }
                    }

                    // The listener hears whether any slot changed, so it can skip redrawing when
                    // the same prizes come back.
                    val invoker = adapter.refreshListener
                    invoker?.invoke(modified)
                }
            }
            // Posted after every successful response, including states 2 and 3, with the response
            // data as the message object.
            this.dispatchMessage(
                Message.obtain(
                    null,
                    10000,
                    resp.data
                )
            )
        }
        call.onFail { e: ApiException ->
            loading = false
            val entry = LogInfoAction("LuckyDraw-Debug", "" + e)
            if ("" != "") {
                entry.invoke()
            }
            loadFailedFlag = true
            // The wheel is also reset, so a failed reload never leaves a half-finished spin
            // showing.
            showErrorToast(this, e)
            resetDrawState()
        }
        call.setOnFinally {
            loading = false
            refreshCountText()

            renderer.hide()
        }
    }

    /**
     * Holds the remaining draw count and the selected slot, and passes draw results on through a
     * lazily created single-thread executor. Once that executor is shut down, any later result is
     * dropped.
     */
    class DrawController(
        var residualCount: Int,
        var itemListener: ((Int, Any?) -> Unit)?
    ) {

        val executor: Lazy<ExecutorService> = lazy { Executors.newSingleThreadExecutor() }

        var selectedIndex = -1

        var pendingTag: Long? = null

        var drawCallback: ((Int, Any?) -> Unit)? = null

        /**
         * The wrapper reads itemListener each time it runs, so replacing or nulling itemListener
         * later changes what it calls.
         */
        fun bindListener() {
            drawCallback = { index: Int, data: Any? ->
                itemListener?.invoke(index, data)
            }
        }

        fun dispatchResult(index: Int, data: Any?) {
            selectedIndex = index
            // Once the controller is replaced or the activity destroyed, its executor is shut down
            // and results are no longer handed on.
            try {
                executor.value.execute(DrawResultRunnable(this, data))
            } catch (e: RejectedExecutionException) {
            }
        }
    }

    /**
     * Renames the JVM setter so it does not clash with the explicit setDrawController function
     * further down.
     */
    @set:JvmName("assignDrawController")
    var drawController = DrawController(ZERO_INDEX) { index: Int, data: Any? ->
        val turnDrawData = data as TurnDrawData
        (findViewCached<ListLuckyDrawView>(R.id.mLuckyDraw)).spinTo(
            index,
            PrizeDialogShower(turnDrawData, this@LuckyDashboardActivity)
        )
    }
        set(value) {
            // Shutting down the old controller's executor first makes any result still aimed at it
            // get rejected, and dispatchResult swallows that rejection.
            field.executor.value.shutdown()
            field = value
        }

    val luckyImageLoader by lazy {
        LuckyDrawOverlay(this).apply {
            touchListener = TouchUpHandler(this@LuckyDashboardActivity)
        }
    }

    /**
     * The blink overlay redraws the canvas on each frame; onCreate starts its timer and onDestroy
     * stops it.
     */
    val blinkHelper by lazy {
        GifOverlay(this).apply {
            onFrame = CanvasRedrawAction(this@LuckyDashboardActivity)
        }
    }

    fun loadTurnDraw() {
        val entry = LogInfoAction("LuckyDraw-Debug", "")
        if ("" != "") {
            entry.invoke()
        }
        val call = ApiCallbackBuilder {
            ApiResultMapper.bindLifecycle(api.turnLuckyDraw(luckyDrawId), this)
        }
        call.onSuccess { resp: TurnDrawResp ->
            val position = adapter.indexOfFirst(TurnDrawFilter(resp.data))
            drawController.dispatchResult(position, resp.data)
        }
        call.onFail { e: ApiException ->
            val errorCode = try {
                (e.cause as ServerErrorException).code
            } catch (ex: Exception) {
                0
            }

            when (errorCode) {
                // For this server code the controller still gets a result, a TurnDrawData built in
                // place with index -1. No toast is shown and the wheel is not reset.
                110006 -> {
                    drawController.dispatchResult(
                        -1,
                        TurnDrawData(0, false, "", "", "", 0L, 0L, "", 999, 0)
                    )
                }

                else -> {
                    drawController.dispatchResult(-1, null)
                    showErrorToast(this, e)
                    resetDrawState()
                }
            }
        }
    }

    /**
     * True while at least one slot still holds the id -1 that onCreate's placeholders use.
     */
    fun hasPrizeOfKind(): Boolean {
        return adapter.indexOfFirst { item: LuckyItem -> item.id == -1 } != -1
    }

    /**
     * Shared by both failure paths so that the view, the selected index and the pending tag are
     * cleared together.
     */
    private fun resetDrawState() {
        (findViewCached<ListLuckyDrawView>(R.id.mLuckyDraw)).reset(true)
        drawController.selectedIndex = -1
        drawController.pendingTag = null
    }

    // Views found by id are kept; a missing view is not cached.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T {
        var view = cache[id]
        // The lookup only finds views after setContentView, so a lookup made earlier returns null
        // and caches nothing.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                cache[id] = view
            }
        }
        return view as T
    }

    val cache = mutableMapOf<Int, View>()

    /**
     * The default is taken on each call, so subclasses that override getDrawCountTextRes change
     * the text. The count is only written while the label is visible; for example, 3 remaining
     * draws are formatted into the resource's first placeholder.
     */
    fun refreshCountText(@StringRes textRes: Int = getDrawCountTextRes()) {
        val countText = findViewCached<TextView>(R.id.txt_TodayLuckyCount)
        if (countText.visibility == View.VISIBLE) {
            (findViewCached<TextView>(R.id.txt_TodayLuckyCount)).text =
                MessageFormat.format(getString(textRes), drawController.residualCount)
        }
    }

    //<editor-fold defaultstate="collapsed" desc="在子类中去重写布局的id">
    open fun getLayoutResId(): Int {
        // Any layout returned here has to contain every id this activity looks up through
        // findViewCached.
        return com.hangseng.gbawellness.R.layout.activity_lucky_dashboard
    }

    open fun getDrawCountTextRes(): Int {
        return com.hangseng.gbawellness.R.string.number_of_draws_today
    }
    //</editor-fold>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any findViewCached call, or the lookups find nothing.
        setContentView(getLayoutResId())

        val dl = (findViewCached<Toolbar>(R.id.toolBar))
        val toolbarHelper = createToolbarHelper(dl)
        toolbarHelper?.bindToolbar(null)

        ((findViewCached<ImageView>(R.id.img_LuckyDotLine)).drawable as AnimationDrawable).start()

        blinkHelper.apply {
            // The `running` check keeps a second start from scheduling a second timer. Any earlier
            // timer and task are cancelled before a new one starts with no delay.
            if (!running && visible) {
                running = true
                timer?.cancel()
                timer = null

                timerTask?.cancel()
                timerTask = null

                timer = Timer()
                val task = FrameTickTask(this)
                timerTask = task
                timer?.schedule(
                    task,
                    /* delay = */0L,
                    /* period = */INTERVAL_BLINK
                )
            }
        }

        // Creates the overlay before the first draw.
        Objects.requireNonNull(luckyImageLoader)

        (findViewCached<CanvasLayer>(R.id.canvasLayer)).onDrawListener = CanvasDrawAction(this)

        // Eight placeholder slots with id -1 give the wheel its shape before the first detail
        // response replaces them.
        adapter.items.addAll(
            listOf(
                LuckyItem(-1, "", ""),
                LuckyItem(-1, "", ""),
                LuckyItem(-1, "", ""),
                LuckyItem(-1, "", ""),
                LuckyItem(-1, "", ""),
                LuckyItem(-1, "", ""),
                LuckyItem(-1, "", ""),
                LuckyItem(-1, "", "")
            )
        )

        (findViewCached<ListLuckyDrawView>(R.id.mLuckyDraw)).apply {
            adapter = this@LuckyDashboardActivity.adapter
            setOnTouchListener(LuckyDrawTouchListener(this@LuckyDashboardActivity))
        }

        (findViewCached<View>(R.id.v_tv_click)).bindClick(
            DashboardClickListener(this, 0)
        )

        (findViewCached<ListLuckyDrawView>(R.id.mLuckyDraw)).onClickedListener =
            DashboardTouchListener(this)

        (findViewCached<TextView>(R.id.txt_ShowluckyDetail)).bindClick(
            DashboardClickListener(this, 1)
        )

        refreshCountText()

        requestLuckyDrawDetail()

        // The refresh spinner is stopped at once, and a reload is only started when no spin is
        // running or the last load failed.
        bindRefresh(findViewCached<PullRefreshLayout>(R.id.pullRefreshLayout)) { layout: PullRefreshLayout ->
            layout.setRefreshing(false)

            if (!(findViewCached<ListLuckyDrawView>(R.id.mLuckyDraw)).isSpinning ||
                loadFailedFlag
            ) {
                requestLuckyDrawDetail()
            }
        }

        // Message 10001 triggers a reload under the same rule as pull-to-refresh.
        registerMessageHandler { msg: Message, _: Message ->
            if (msg.what == 10001 &&
                (!(findViewCached<ListLuckyDrawView>(R.id.mLuckyDraw)).isSpinning ||
                    loadFailedFlag)
            ) {
                requestLuckyDrawDetail()
            }
        }

        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build(),
            networkCallback
        )

        // Registers the screen receiver through a lifecycle observer rather than directly.
        registerScreenStateChangedReceiver()
    }

    private fun registerScreenStateChangedReceiver() {
        // Registration on ON_CREATE is paired with unregistration on ON_DESTROY, so the receiver
        // is only registered while the activity exists.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                        registerReceiver(
                            screenStateReceiver,
                            IntentFilter().apply {
                                addAction(Intent.ACTION_SCREEN_OFF)
                                addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                            }
                        )
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        unregisterReceiver(screenStateReceiver)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Subclasses may return null, in which case bindToolbar is skipped.
     */
    open fun createToolbarHelper(dl: Toolbar): ShareToolbar<Void>? {
        val share = ToolbarTitleHelper(dl).apply { shareEnabled = false }
        return share
    }

    /**
     * Created lazily, so the same instance is used to register in onCreate and to unregister in
     * onDestroy.
     */
    private val networkCallback by lazy { LuckyNetworkCallback(this) }

    /**
     * Marks the screen as backgrounded when the screen turns off, or when system dialogs close
     * with a reason extra, so the next onResume reloads.
     */
    val screenStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    val key = Y.a(2984)
                    val entry = LogInfoAction("LuckyDraw-Debug", "")
                    if (key != key) {
                        entry.invoke()
                    }
                    inBackground = true
                }
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS -> {
                    val key = Y.a(2984)
                    if (intent.getStringExtra("reason") != null) {
                        val entry = LogInfoAction("LuckyDraw-Debug", "\u2014\u2014 App Background \u2014\u2014")
                        if (key != key) {
                            entry.invoke()
                        }
                        inBackground = true
                    }
                }
            }
        }
    }

    open fun createAdapter(): LuckyDrawAdapter {
        return LuckyDrawAdapter(
            this,
            arrayOf(Color.parseColor(""), Color.parseColor("")),
            null
        )
    }

    /**
     * Returns true when navigation should be blocked: with an error toast when the last load
     * failed or there is no active network, and silently while the wheel spins.
     */
    fun handleNetworkState(): Boolean {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE)

        val cm = manager as ConnectivityManager
        val disconnected = cm.activeNetwork == null

        if (loadFailedFlag || disconnected) {
            showErrorToast(this, errorInfo)
            return true
        }

        return (findViewCached<ListLuckyDrawView>(R.id.mLuckyDraw)).isSpinning ||
                loadFailedFlag
    }

    val errorInfo = ApiException(ErrorType.UNKNOWN_HOST_EXCEPTION)

    /**
     * openWinningRecords and openDrawRule both go through this override, so they do nothing while
     * offline, after a failed load or while spinning.
     */
    override fun startActivity(intent: Intent?) {
        if (handleNetworkState()) {
            return
        }
        if (!hasPrizeOfKind() || !loadFailedFlag) {
            super.startActivity(intent)
            return
        }
    }

    fun openWinningRecords() {
        val intent = Intent(this, WinningRecordsActivity::class.java).apply {
            putExtra(app.bridge.NativeUtils.decode(0x387), luckyDrawId)
        }
        startActivity(intent)
    }

    fun openDrawRule() {
        val intent = Intent(this, LuckyDrawRuleActivity::class.java).apply {
            putExtra("startTime", startTime)
            putExtra("endTime", endTime)
        }
        startActivity(intent)
    }

    /**
     * Setting this flag on every pause makes the next onResume reload. Drawing is also switched
     * off while the screen is hidden.
     */
    override fun onPause() {
        super.onPause()

        inBackground = true

        (findViewCached<CanvasLayer>(R.id.canvasLayer)).drawEnabled = false
    }

    override fun onResume() {
        super.onResume()

        (findViewCached<CanvasLayer>(R.id.canvasLayer)).drawEnabled = true
        // The first resume after onCreate does not reload, because onCreate already requested the
        // details; later resumes after a pause or a background event do.
        if (inBackground) {
            inBackground = false
        } else {
            return
        }

        if (!(findViewCached<ListLuckyDrawView>(R.id.mLuckyDraw)).isSpinning ||
            loadFailedFlag
        ) {
            requestLuckyDrawDetail()
        }
    }

    /**
     * Goes through the property setter, so the previous controller's executor is shut down.
     */
    fun setDrawController(d: DrawController) {
        this.drawController = d
    }

    /**
     * Shows the dialog from showEndedDialog and finishes the activity when it is dismissed; detail
     * state 2 leads here.
     */
    open fun showWinDialog() {
        val dialog = LuckyDrawCommonDialog.showEndedDialog(this)
        dialog.observeDismiss {
            finish()
        }
        dialog.show(
            supportFragmentManager,
            null
        )
    }

    /**
     * Shows the dialog from showNotStartedDialog and finishes the activity on dismiss; detail
     * state 3 leads here.
     */
    open fun showLoseDialog() {
        val dialog = LuckyDrawCommonDialog.showNotStartedDialog(this)
        dialog.observeDismiss {
            finish()
        }
        dialog.show(
            supportFragmentManager,
            null
        )
    }

    open fun showInfoDialog() {
        LuckyDrawCommonDialog.showNoChanceDialog(this)
            .show(
                supportFragmentManager,
                null
            )
    }

    override fun onBackPressed() {
        // Back is ignored while the wheel spins, so a result is never dropped mid-animation.
        if ((findViewCached<ListLuckyDrawView>(R.id.mLuckyDraw)).isSpinning) return
        finishAfterTransition()
    }

    override fun onDestroy() {
        super.onDestroy()

        ((findViewCached<ImageView>(R.id.img_LuckyDotLine)).drawable as AnimationDrawable).stop()

        // Stops the blink timer so it no longer ticks into a destroyed activity, then drops its
        // frame callbacks.
        blinkHelper.apply {
            if (running) {
                running = false
                timer?.cancel()
                timer = null

                timerTask?.cancel()
                timerTask = null
            }
        }
        blinkHelper.drawer = null

        blinkHelper.onFrame = null

        (luckyImageLoader).apply {
            // The overlay's bitmap is freed here and must not be used after this point.
            getBitmap().recycle()

            touchListener = null
        }

        drawController.selectedIndex = -1
        drawController.pendingTag = null
        drawController.drawCallback = null
        drawController.itemListener = null
        // After shutdown, a draw response that arrives late is rejected in dispatchResult and
        // never reaches the view.
        drawController.executor.value.shutdown()
        dialogCallback = null

        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .unregisterNetworkCallback(networkCallback)
    }

    companion object {
        /**
         * Used as the starting remaining-draw count before the first detail response.
         */
        const val ZERO_INDEX = 0
    }
}

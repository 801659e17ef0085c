/*
 * Shows the user's point total and whether a card is bound, putting CardIsBoundFragment or
 * CardIsNotBoundFragment into cardInfoContainer according to presenter callbacks. The total starts
 * from the intent extra and is updated by coded messages (2 with a raw Int, 16 with a profile),
 * while 12 and 13 reload card info, as pull-to-refresh also does. Tier values and the presenter
 * push a bind-enabled flag to messagePipeline on channel 0, and a loaded bound card goes out on
 * channel 1. Message 13 stores a callback that runs once, after the next bound-card result.
 */
package com.zalvolia.health.app.card.benefits

import android.os.Bundle
import android.os.Message
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import app.cardbind.CardInfoLoader
import app.cardbind.CardInfoPresenter
import app.cardbind.CardInfoRepositoryImpl
import app.cardbind.CardInfoView
import com.baoyz.widget.PullRefreshLayout
import com.zalvolia.health.R
import com.zalvolia.health.app.card.benefits.fragments.CardIsBoundFragment
import com.zalvolia.health.app.card.benefits.fragments.CardIsNotBoundFragment
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.extension.setRefreshListener
import com.zalvolia.health.tealium.TrackManager
import com.zalvolia.retrofit_data.entity.resposne.CardInfoData
import com.zalvolia.retrofit_data.entity.resposne.MyProfileData
import app.common.api.LoadingController
import app.common.api.ToolbarHelper
import app.common.api.showErrorToast
import java.text.DecimalFormat
import app.network.ApiException
import app.bridge.Y
import app.tier.TierCounter

/**
 * 我的積分權益
 */
class PointsBenefitsActivity : BaseActivity(), CardInfoView {

    // Falls back to the "data" extra that the navigators (MineNavigator, ActionRouter) write.
    private val integralId by lazy { intent.getStringExtra(Y.a(5442)) ?: intent.getStringExtra("data") }
    private val loadingView by lazy { LoadingController(this, this) }

    /**
     * Built lazily with this activity as its view, so presenter results arrive in the CardInfoView
     * overrides below.
     */
    val pointsPresenter: CardInfoLoader by lazy {
        CardInfoPresenter(
            this,
            CardInfoRepositoryImpl(this)
        )
    }

    /**
     * Set by message 13 and cleared right after showMyCard runs it; while set, the tracked event
     * is card_bound_success.
     */
    private var postBindCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.activity_points_benefits)
        // Tier 1 enables binding; any other value, null included, disables it.
        TierCounter.getInstance().observe(this){
            when(it){
                1 ->{
                    messagePipeline.send(0, true)
                }   else ->{
                    messagePipeline.send(0, false)
                   }
            }
        }
        ToolbarHelper(this, findViewById<Toolbar>(R.id.toolBar)).apply {
            setTitleRes(com.hangseng.gbawellness.R.string.title_redeem_points)
        }
        // A missing extra shows 0; a non-numeric extra makes toInt throw NumberFormatException.
        showPoints(integralId?.toInt()?:0)

        pointsPresenter.loadCardInfo()

        //如果之前已经请求了用户信息那么这里就不请求
        getMyInfo()

        // Message 2 silently ignores payloads that are not Int, while 16 asserts a non-null
        // payload and casts it to MyProfileData.
        registerMessageHandler { msg, sendMessage ->
            when (msg.what) {
                2 -> {
                    try {
                        showPoints(msg.obj as Int)
                    } catch (e: Exception) {
                        // 忽略无法解析的积分
                    }
                }

                16 -> {
                    showPoints((msg.obj!! as MyProfileData).integral)
                }

                12 -> {
                    pointsPresenter.loadCardInfo()
                }

                13 -> {
                    // Storing the callback before the reload lets showMyCard run it once the card
                    // data arrives.
                    postBindCallback = msg.obj as (() -> Unit)
                    pointsPresenter.loadCardInfo()
                }
            }
        }
        val pullRefreshLayout = findViewById<PullRefreshLayout>(R.id.pullRefreshLayout)
        pullRefreshLayout.setRefreshListener {
            // The refresh indicator is stopped at once, not when the requests finish.
            pullRefreshLayout.isRefreshing = false
            getMyInfo()
            pointsPresenter.loadCardInfo()
        }
    }

    fun showPoints(points: Int) {
        findViewById<AppCompatTextView>(R.id.txt_my_points)
            .text = DecimalFormat(Y.a(1317)).format(points)
    }

    fun getMyInfo(){
        // The profile is requested with message 17 only when no integral extra was passed.
        if (integralId == null) {
            dispatchMessage(Message.obtain(null, 17))
        }
    }

    override fun onLoading() { loadingView.show() }
    override fun hideLoading() { loadingView.hide() }

    override fun showOtherCard(data: CardInfoData) {
        TrackManager.getInstance()
            .trackByName("card_is_not_bound")
        // Compares text forms, so integral 1200 with extra "1200" sends nothing, while a missing
        // extra always sends message 2.
        if (data.integral.toString() != integralId) {
            //更新积分
            dispatchMessage(Message.obtain(null, 2, data.integral))
        }
        supportFragmentManager.beginTransaction()
            .replace(com.hangseng.gbawellness.R.id.cardInfoContainer, CardIsNotBoundFragment())
            .commit()
    }

    override fun showMyCard(data: CardInfoData) {
        TrackManager.getInstance()
            .trackByName(
                when (postBindCallback) {
                    null -> "card_is_bound"
                    else -> "card_bound_success"
                }
            )
        if (data.integral.toString() != integralId) {
            //更新积分
            dispatchMessage(Message.obtain(null, 2, data.integral))
        }
        // Channel 1 receives the card data before the fragment replacement is committed.
        messagePipeline.send(1, data)
        supportFragmentManager.beginTransaction()
            .replace(com.hangseng.gbawellness.R.id.cardInfoContainer, CardIsBoundFragment())
            .commit()

        // Clearing after the call makes later reloads track card_is_bound again.
        postBindCallback?.invoke()
        postBindCallback = null
    }

    override fun showLoadError(error: ApiException){
        showErrorToast(this,error)
    }

    /**
     * Uses the same channel 0 as the tier observer, so both sources set the bind-enabled flag.
     */
    override fun setBindEnabled(enabled: Boolean) {  messagePipeline.send(0, enabled) }

}

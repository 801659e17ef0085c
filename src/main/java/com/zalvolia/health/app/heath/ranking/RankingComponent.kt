/*
 * Shows a friends' step leaderboard in a RecyclerView above the user's own row, split in MVP
 * style: a lazily built `RankingPresenter` gets this component as both its view and its data
 * source. `searchFriends` stores a keyword and reloads, and `fetchRankings` then chooses the full
 * leaderboard request when the keyword is empty or the friend-rank search otherwise. Both results
 * become a `FriendBoardResult` that the presenter passes back through `showRankings` and
 * `showMyRanking`. `onParentAttached` inflates the layout and attaches the adapter, so it must run
 * before those views are looked up.
 */
package com.zalvolia.health.app.heath.ranking

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvolia.health.R
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.retrofit_data.entity.resposne.ActivityFriendItem

import app.ranking2.RankingApi
import app.ranking2.RankingPresenter
import app.ranking2.RankingRouter
import app.ranking2.RankingView
import app.ranking.RankingAdapter
import app.friend.FriendBoardItem
import app.friend.FriendBoardResult
import app.profile.avatar.AvatarIcons
import app.common.api.ApiCallbackBuilder
import app.common.api.IntentProxyFactory
import app.common.intent.IntentProvider
import app.mvp.MvpComponent

import result.ApiResultMapper
import id.AppApiService
import apiclient.ApiClientFactory

import java.text.MessageFormat

class RankingComponent(context: Context, attrs: AttributeSet) : BaseComponent(context, attrs), RankingView,
    RankingApi {

    /**
     * Empty means no search; it is kept between loads, so `getFriendRanking` reruns the last
     * search.
     */
    private var searchKeyword: String = ""
    private var loadingDialog: Dialog? = null

    private val avatarHelper by lazy { AvatarIcons() }

    /**
     * Both this and the adapter build their own router proxy for the same context.
     */
    private val presenter by lazy {
        val router = IntentProxyFactory.createForContext(context, RankingRouter::class.java)
        RankingPresenter(MvpComponent(this, this, router))
    }
    private val adapter by lazy {
        RankingAdapter(
                avatarHelper,
                IntentProxyFactory.createForContext(context, RankingRouter::class.java),
        )
    }

    private val apiService: AppApiService by ApiClientFactory.inject("api2", "name", "api2", AppApiService::class.java, null, 4)

    override fun fetchRankings(callback: ApiCallbackBuilder.ApiResultCallback<FriendBoardResult>) {
        ApiCallbackBuilder {
            // Only the full-leaderboard request is bound to `lifecycleOwner`; the search branch
            // maps each item with `toUiBoardVo`.
            if (TextUtils.isEmpty(searchKeyword)) {
                ApiResultMapper.bindLifecycle(
                        ApiResultMapper.schedule(apiService.getFriendLeaderboard(), 0L).map { it.toFriendBoardResult() },
                        lifecycleOwner
                )
            } else {
                ApiResultMapper.schedule(apiService.getActivityFriendRank(searchKeyword), 0L)
                        .map { response -> response.toFriendBoardResult { item -> item.toUiBoardVo() } }
            }
        }.bindCallback(callback)
    }

    override fun showError() {

    }

    fun searchFriends(friendName: String) {
        searchKeyword = friendName
        presenter.loadRankings()
    }

    override fun showRankings(friendUiBoardVo: List<FriendBoardItem>) {
        // Copies the list and refreshes every row, with no diffing.
        adapter.items = friendUiBoardVo.toMutableList()
        adapter.notifyDataSetChanged()
    }

    override fun onLoading() {
        // Dismisses any earlier dialog first, so repeated loading calls leave just one on screen.
        loadingDialog?.dismiss()
        loadingDialog = LoadingAnimationDialog(context)
        loadingDialog?.show()
    }

    override fun unLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun getFriendRanking() {
        presenter.loadRankings()
    }

    /**
     * A blank avatar becomes icon 0; any other value must parse as an Int, or `toInt` throws
     * `NumberFormatException`. Arguments are positional, and the seventh is always 0.
     */
    private fun ActivityFriendItem.toUiBoardVo(): FriendBoardItem {
        return FriendBoardItem(
                steps,
                (if (TextUtils.isEmpty(avatar)) 0 else avatar.toInt()), nickname, avatarUrl, receivedIntegral, rank, 0, completeTime
        )
    }

    override fun showMyRanking(myUiBoardVo: FriendBoardItem) {
        findViewById<TextView>(R.id.txt_name).text = myUiBoardVo.nickname
        // A null or negative step count shows as "0"; e.g. -1 gives "0".
        findViewById<TextView>(R.id.txt_stepsValue).text =
                (myUiBoardVo.actualTotalSteps?.takeIf { it >= 0 } ?: 0).toString()
        findViewById<TextView>(R.id.txt_tag).text =
                MessageFormat.format(context.getString(com.hangseng.gbawellness.R.string.whichPlace), myUiBoardVo.order)
        findViewById<ImageView>(R.id.img_icon).setImageResource(
                avatarHelper.getAvatarIcon(myUiBoardVo.avatar)
        )
    }

    override fun onParentAttached(component: IntentProvider, parent: IntentProvider?) {
        this.inflateLayout(com.hangseng.gbawellness.R.layout.component_ranking)
        findViewById<RecyclerView>(R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = this@RankingComponent.adapter
        }
    }
}

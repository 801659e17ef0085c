/*
 * Shows a vertical friend leaderboard of at most MAX_DISPLAY rows, plus a row for the current user
 * and either a "more" row or a link in the hosting fragment. bindMyRank replaces the shared
 * childList, binds the self row and then calls refreshList, which draws the list rows.
 * showRankings appends to the list and redraws; showMyRanking only appends. Rows are found again
 * by an id made from the hash code of "child" plus the row index, so each refresh rewrites
 * existing rows instead of stacking new ones. fetchRankings loads the leaderboard and ties the
 * request to the host fragment's lifecycle.
 */
package com.zalvolia.health.app.heath.ranking.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.isDigitsOnly
import app.common.api.ApiCallbackBuilder
import app.common.api.IntentProxyFactory
import app.profile.avatar.AvatarIcons
import click.ViewClickBinder
import com.zalvolia.health.app.challenge.challengeDetail.fragment.JoinedDetailFragment
import com.hangseng.gbawellness.R
import app.events.ItemsWithSelfEvent
import app.friend.FriendBoardItem
import app.friend.FriendBoardResult
import apiclient.ApiClientFactory
import app.ranking2.RankingApi
import app.ranking2.RankingRouter
import app.ranking2.RankingView
import result.ApiResultMapper
import com.zalvolia.health.app.heath.ranking.toFriendBoardResult
import id.AppApiService
import image.FragmentHelper
import app.ui2.TextViewBinder
import app.ui2.Utils
import java.text.MessageFormat
import java.util.Comparator

class RankingLayout constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), RankingView, RankingApi {

    /**
     * Holds the items to draw; setData and showRankings append to it, and only bindMyRank clears
     * it.
     */
    private val childList by lazy { mutableListOf<FriendBoardItem>() }
    private val avatarHelper by lazy { AvatarIcons() }
    private val apiService by ApiClientFactory.create("api2", "name", "api2", AppApiService::class.java)
    private val route by lazy { IntentProxyFactory.createForContext(context, RankingRouter::class.java) }

    private var actId: String
    /**
     * Zero means no id has been made yet for the current user's row.
     */
    private var myViewId = 0

    /**
     * Sorts rows by ascending order value, so order 1 comes before order 2.
     */
    private class RankComparator : Comparator<FriendBoardItem> {

        override fun compare(l: FriendBoardItem, r: FriendBoardItem): Int {
            return compareValues(l.order, r.order)
        }
    }

    init {
        // Children stack top to bottom; actId stays empty until bindMyRank sets it.
        orientation = VERTICAL
        actId = ""
    }

    private fun onBackClick(view: View) {
        route.openMyFriends()
    }

    private fun onJoinClick(view: View) {
        route.openRanking(actId)
    }

    /**
     * Appends and never replaces, so calling it twice without bindMyRank in between repeats items.
     */
    private fun setData(list: List<FriendBoardItem>) {
        with(childList) {
            addAll(list)
        }
    }

    fun refreshList() {
        // An empty list returns here, before the "more" row or friends link is handled.
        if (childList.isEmpty()) return

        // The list is cut to its first MAX_DISPLAY items by position and only then sorted, so with
        // 12 items the last 2 are never shown, whatever their order.
        childList.filterIndexed { index, _ -> index < MAX_DISPLAY }.let {
            it.sortedWith(RankComparator())
                    .forEachIndexed { index, friendUiBoardVo ->
                        // 将要填充的view尽量复用已添加的
                        val filledView = findViewById<View>(("child$index").hashCode())

                        // Compared with the full list size, not the shown count, so with 12 items
                        // no shown row reaches index 11.
                        val isLast = index == (childList.size - 1)
                        val view = filledView
                                ?: LayoutInflater.from(context).inflate(R.layout.item_ranking_user, this, false)
                        view.findViewById<TextView>(com.zalvolia.health.R.id.txt_num).apply {
                            text = (index + 1).toString()
                            // Places 1 to 3 (index 0 to 2) get the green color and the rest get
                            // text_color_4.
                            setTextColor(if (index < 3) ContextCompat.getColor(context, R.color.default_green) else ContextCompat.getColor(context, R.color.text_color_4))
                        }
                        view.findViewById<TextView>(com.zalvolia.health.R.id.txt_name).text = friendUiBoardVo.nickname
                        view.findViewById<TextView>(com.zalvolia.health.R.id.txt_tag).text = if (!friendUiBoardVo.completeTime.isNullOrEmpty()) {
                            // A digits-only completeTime is read as seconds and turned into
                            // milliseconds, so "120" gives 120000. Any other non-empty value gives
                            // 0.
                            val completedTimestamp = 1000 * if (!friendUiBoardVo.completeTime.isNullOrEmpty() && friendUiBoardVo.completeTime.isDigitsOnly()) {
                                friendUiBoardVo.completeTime.toLong()
                            } else 0L
                            Utils.formatTime(completedTimestamp, context.getString(R.string.year_month_day_time_formatter))
                        } else {
                            // With no completion time, the tag shows the user's totalIntegral
                            // through the challengeForNPoints pattern.
                            MessageFormat.format(context.getString(R.string.challengeForNPoints), friendUiBoardVo.totalIntegral)
                        }
                        view.findViewById<ImageView>(com.zalvolia.health.R.id.img_icon).setImageResource(avatarHelper.getAvatarIcon(friendUiBoardVo.avatar))
                        // 绑定奖章或步数显示
                        if (index in 0 until 3 && !friendUiBoardVo.completeTime.isNullOrEmpty()) {
                            view.findViewById<ImageView>(com.zalvolia.health.R.id.iv_medal).visibility = View.VISIBLE
                            view.findViewById<TextView>(com.zalvolia.health.R.id.txt_steps).visibility = View.GONE
                            view.findViewById<TextView>(com.zalvolia.health.R.id.txt_stepsValue).visibility = View.GONE
                        } else {
                            view.findViewById<ImageView>(com.zalvolia.health.R.id.iv_medal).visibility = View.GONE
                            view.findViewById<TextView>(com.zalvolia.health.R.id.txt_steps).visibility = View.VISIBLE
                            view.findViewById<TextView>(com.zalvolia.health.R.id.txt_stepsValue).run {
                                visibility = View.VISIBLE
                                text = "${friendUiBoardVo.actualTotalSteps?.toInt() ?: 0}"
                            }
                        }
                        if (isLast) view.findViewById<View>(com.zalvolia.health.R.id.bottomLine).visibility = View.INVISIBLE
                        view.apply {
                            // This id lets findViewById at the top of the loop reuse the row on
                            // the next refresh.
                            id = ("child$index").hashCode()
                        }

                        // Only rows inflated in this pass are added; reused rows are already
                        // children.
                        if (filledView == null) addView(view)
                    }
        }

        // 添加查看更多按钮
        if (null == findViewById<View>("more".hashCode())) {
            // With fewer than MAX_DISPLAY items, the host fragment's friends link is shown and
            // wired to openMyFriends, and the expression yields null, so nothing is added and this
            // check runs again on every refresh. The cast requires the host fragment to be a
            // JoinedDetailFragment. Otherwise a "more" row opening the ranking for actId is
            // inflated.
            val view: View? =
                    if (childList.size < MAX_DISPLAY) {
                        (FragmentHelper.findFragment(this) as JoinedDetailFragment).view?.findViewById<View>(com.zalvolia.health.R.id.txt_link_to_friends)?.apply {
                            visibility = View.VISIBLE
                            TextViewBinder.applyText(findViewById<TextView>(com.zalvolia.health.R.id.txt_link), Utils.formatText(context.getString(R.string.addMoreContactsFriends)))
                            ViewClickBinder.setOnClick(this) { onBackClick(it) }
                        }
                        null
                    } else {
                        LayoutInflater.from(context).inflate(R.layout.item_ranking_user_more, this, false).apply { ViewClickBinder.setOnClick(this) { onJoinClick(it) } }
                    }
            view?.apply {
                // The fixed id makes the null check above skip this block once the row has been
                // added.
                id = "more".hashCode()
                addView(this)
            }
        }
    }

    override fun fetchRankings(callback: ApiCallbackBuilder.ApiResultCallback<FriendBoardResult>) {
        ApiCallbackBuilder<FriendBoardResult> {
            // Requests the friend leaderboard with a zero delay and maps the response to
            // FriendBoardResult before it reaches the callback.
            val call = ApiResultMapper.withDelay(apiService.getFriendLeaderboard(), 0L).map { it.toFriendBoardResult() }
            ApiResultMapper.bindLifecycle(call, FragmentHelper.findFragment(this))
        }.bindCallback(callback)
    }

    /**
     * Appends without clearing, then redraws.
     */
    override fun showRankings(rankings: List<FriendBoardItem>) {
        // 更新排行榜前10
        setData(rankings)
        refreshList()
    }

    /**
     * Appends the user as an ordinary item; nothing is redrawn until refreshList runs.
     */
    override fun showMyRanking(myRanking: FriendBoardItem) {
        // 更新当前用户排行
        setData(listOf(myRanking))
    }

    /**
     * This method and the two loading hooks below do nothing.
     */
    override fun showError() {}

    override fun onLoading() {
    }

    override fun unLoading() {
    }

    /**
     * 绑定当前展示用户的排名
     */
    fun bindMyRank(dataSet: ItemsWithSelfEvent, actId: String) {
        // Kept for the "more" row, which opens the ranking for this id.
        this.actId = actId
        childList.clear()
        childList.addAll(dataSet.items.orEmpty())
        // With no self entry it returns here, after replacing the list but before refreshList, so
        // the rows are not redrawn.
        val myRanking = dataSet.self ?: return
        // Made once and reused, so later binds find and rewrite the same row.
        if (myViewId == 0) myViewId = View.generateViewId()
        val filledView =
                findViewById<View>(myViewId)
                        ?: LayoutInflater.from(context).inflate(R.layout.item_ranking_user, this, false).apply {
                            id = myViewId
                            addView(this)
                        }
        // 绑定用户排行信息
        filledView.findViewById<TextView>(com.zalvolia.health.R.id.txt_num).run { visibility = View.INVISIBLE }
        filledView.findViewById<TextView>(com.zalvolia.health.R.id.txt_name).apply {
            text = context.getString(R.string.challenge_rank_myself, myRanking.nickname)
            setTextColor(ContextCompat.getColor(context, R.color.default_green))
        }
        filledView.findViewById<TextView>(com.zalvolia.health.R.id.txt_tag).text = MessageFormat.format(filledView.context.getString(R.string.whichPlace), myRanking.order)
        filledView.findViewById<ImageView>(com.zalvolia.health.R.id.img_icon).setImageResource(avatarHelper.getAvatarIcon(myRanking.avatar))

        // 绑定奖章或步数显示
        filledView.findViewById<TextView>(com.zalvolia.health.R.id.txt_stepsValue).run { text = "${myRanking.actualTotalSteps?.toInt() ?: 0}" }
        // The position in the unsorted items, found by equality, and -1 when the user is not in
        // the list. For example, index 1 with a completion time earns the medal.
        val rank = childList.indexOf(myRanking)
        val achieveMedal = !myRanking.completeTime.isNullOrEmpty() && rank in 0 until 3
        if (achieveMedal) {
            filledView.findViewById<ImageView>(com.zalvolia.health.R.id.iv_medal).visibility = View.VISIBLE
            filledView.findViewById<TextView>(com.zalvolia.health.R.id.txt_stepsValue).visibility = View.GONE
            filledView.findViewById<TextView>(com.zalvolia.health.R.id.txt_steps).visibility = View.GONE
        } else {
            filledView.findViewById<ImageView>(com.zalvolia.health.R.id.iv_medal).visibility = View.GONE
            filledView.findViewById<TextView>(com.zalvolia.health.R.id.txt_stepsValue).visibility = View.VISIBLE
            filledView.findViewById<TextView>(com.zalvolia.health.R.id.txt_steps).visibility = View.VISIBLE
        }

        // 刷新榜单列表
        refreshList()
    }

    companion object {
        /**
         * Caps the shown rows and decides between the "more" row and the friends link.
         */
        private const val MAX_DISPLAY = 10
    }
}

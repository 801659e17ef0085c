/*
 * Shows the user's friend list with a "new friend" entry row and an add-by-phone row, and serves
 * as both the FriendsView and the FriendsDataSource handed to the list presenter. onCreate sets up
 * the toolbar, the two entry rows and the RecyclerView, then starts loadList and loadItems on
 * friendController. loadFriends and loadNewFriends fetch through friendRepository and map results
 * with FriendsListMapper, while showFriends, showNewFriends and showError update the views and
 * pass the same lists on to presenter. findCachedView memoizes view lookups for every screen
 * method, and a RESULT_OK activity result repeats both loads.
 */
package com.zalvolia.health.app.friends.myFriends

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apiclient.ApiClientFactory
import apiresult.toResult
import apiresult.wrap
import app.common.api.ApiCallbackBuilder
import app.common.api.IntentProxyFactory
import app.common.api.LoadingController
import app.friend2.FriendBean
import app.friends.FinishAction
import app.friends.FriendsClickHandler
import app.friends.FriendsDataSource
import app.friends.FriendsRouter
import app.friends.FriendsView
import app.friends.ToolbarViewProvider
import app.mvp.MvpComponent
import app.ui2.ActionClickListener
import app.ui2.ToolbarProvider
import click.ViewClickBinder
import com.zalvolia.health.R
import com.zalvolia.health.app.friends.view.CountView
import com.zalvolia.health.basic.BaseActivity
import contacts.ContactPermissions
import decoration.SectionDecoration
import decoration.SectionNameProvider
import friends.FriendListAdapter
import friends.list.FriendsListMapper
import friends.list.FriendsListPresenter
import id.AppApiService
import app.bridge.NativeUtils

class MyFriendsActivity : BaseActivity(), FriendsView, FriendsDataSource {
    /**
     * The CountView currently attached to layoutNewFriend; it stays null until the first non-empty
     * showFriends call.
     */
    private var countView: View? = null

    private val loadingDialog by lazy {
        LoadingController(this, this)
    }

    /**
     * The service name comes from NativeUtils.getString(3895), and the property delegates to
     * whatever ApiClientFactory.lazyService returns for it.
     */
    private val friendRepository: AppApiService by NativeUtils.getString(3895).let { name ->
        ApiClientFactory.lazyService(name, "name", name, AppApiService::class.java, null, 4)
    }

    /**
     * This activity is passed twice into MvpComponent along with a router proxy;
     * onRequestPermissionsResult later reaches that router through friendController.view.
     */
    private val friendController by lazy {
        FriendsListPresenter(
            MvpComponent(this, this, IntentProxyFactory.createForActivity(this, FriendsRouter::class.java))
        )
    }

    /**
     * Receives the lists from showNewFriends, showFriends and showError, and handles clicks bound
     * in showFriends and onCreate.
     */
    private val presenter by lazy {
        FriendsClickHandler(this, friendController)
    }
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * A cached view is returned directly. Otherwise the lookup goes through delegate, and only
     * non-null results are stored, so a missing id is searched again on every call.
     */
    fun findCachedView(@IdRes id: Int): View? {
        return viewCache[id] ?: delegate.findViewById<View>(id)?.also { viewCache[id] = it }
    }


    /**
     * Starts with no items; showNewFriends replaces them on each delivery.
     */
    val friendAdapter by lazy {
        FriendListAdapter(emptyList())
    }

    companion object {
        const val ZERO_VALUE = 0

        @JvmStatic
        fun resolveDisplayName(activity: MyFriendsActivity, friend: FriendBean): String {
            // An initial of "#" becomes "我"; any other initial, for example "A", is returned
            // unchanged.
            val name = friend.initial
            return when (name == "#") {
                true -> "我"
                false -> name
            }
        }
    }

    override fun onLoading() {
        loadingDialog.show()
    }

    override fun unLoading() {
        loadingDialog.hide()
    }

    /**
     * The lambda calls getFriendApplies, maps the wrapped response with FriendsListMapper in mode
     * ZERO_VALUE, converts it with toResult, and bindCallback hands the outcome to callback.
     */
    override fun loadFriends(callback: ApiCallbackBuilder.ApiResultCallback<List<FriendBean>>) {
        ApiCallbackBuilder(false,
            {
                val response = friendRepository.getFriendApplies().wrap().map(
                    FriendsListMapper(
                        this, ZERO_VALUE
                    )
                )
                response.toResult(this)
            }, 1
        ).bindCallback(callback)
    }

    /**
     * Same pipeline as loadFriends, but it calls getFriendList and the mapper gets mode 1.
     */
    override fun loadNewFriends(callback: ApiCallbackBuilder.ApiResultCallback<List<FriendBean>>) {
        ApiCallbackBuilder(false,
            {
                val response = friendRepository.getFriendList().wrap().map(
                    FriendsListMapper(
                        this, 1
                    )
                )
                response.toResult(this)
            }, 1
        ).bindCallback(callback)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code leaves the current lists as they are.
        if (resultCode == Activity.RESULT_OK) {
            friendController.loadList()
            friendController.loadItems()
        }
    }


    /**
     * Makes the header, count and list visible, which undoes showError hiding the first two. With
     * 3 items the count reads "(3)".
     */
    override fun showNewFriends(list: List<FriendBean>) {
        (findCachedView(R.id.txtMyFriend) as TextView).setVisibility(View.VISIBLE)
        (findCachedView(R.id.txtMyFriendCount) as TextView).setVisibility(View.VISIBLE)
        (findCachedView(R.id.recycler_list) as RecyclerView).setVisibility(View.VISIBLE)
        (findCachedView(R.id.txtMyFriendCount) as TextView).text = StringBuilder()
            .append('(')
            .append(list.size)
            .append(')')
            .toString()
        friendAdapter.setItems(list)
        // The whole list is redrawn, because setItems gives no per-item change information.
        friendAdapter.notifyDataSetChanged()
        presenter.bindEntries(list)
    }


    override fun showFriends(list: List<FriendBean>) {

        val layoutNewFriend = findCachedView(R.id.layoutNewFriend)
        // layoutNewFriend must be a ConstraintLayout, because the CountView is added with
        // ConstraintLayout.LayoutParams.
        val root = layoutNewFriend as ConstraintLayout
        // Each non-empty call replaces the previous CountView, and an empty list removes it.
        // LayoutParams(-1, -1) is MATCH_PARENT in both
        // directions.
        if (list.isNotEmpty()) {
            countView?.let { root.removeView(it) }
            countView = CountView(this, null).also {
                // With 2 requests the overlay shows a count of 2.
                it.setCount(list.size)
                root.addView(it, ConstraintLayout.LayoutParams(-1, -1))
            }
        } else {
            countView?.let { root.removeView(it) }

        }
        //更多新朋友点击事件
        presenter.newFriendList = list
        // The binding is repeated on every delivery, after newFriendList is assigned, so a click
        // uses the latest list.
        ViewClickBinder.bind(findCachedView(R.id.layoutNewFriend)!!, presenter)

    }

    override fun onAddByPhoneNumberClick() {
        // The request code 101 is the same code that onRequestPermissionsResult checks.
        ActivityCompat.requestPermissions(
            this, ContactPermissions.permissions, 101
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101) {
            // The ?. call skips opening when router is null.
            friendController.view.router?.openAddByPhoneNumber()
        }
    }

    override fun showError() {
        (findCachedView(R.id.txtMyFriend) as TextView).setVisibility(View.GONE)
        (findCachedView(R.id.txtMyFriendCount) as TextView).setVisibility(View.GONE)
        // recycler_list keeps its visibility here; only the header and the count are hidden.
        presenter.bindEntries(mutableListOf())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.activity_my_friend_list)

        // 标题栏
        val toolbar by lazy(ToolbarProvider(ToolbarViewProvider(presenter)))
        (toolbar as Toolbar).findViewById<TextView>(R.id.tv_title)
            .setText(com.hangseng.gbawellness.R.string.titleMyFriend)
        // The back icon runs FinishAction on this activity.
        ViewClickBinder.bind(
            (toolbar as Toolbar).findViewById<ImageView>(R.id.iv_back) as View,
            ActionClickListener(FinishAction(this), 0)
        )


        // Each entry row has its own img_icon and txt_name, so lookups inside apply are scoped to
        // that row.
        findCachedView(R.id.layoutNewFriend)!!.apply {
            findViewById<ImageView>(R.id.img_icon)
                .setImageResource(com.hangseng.gbawellness.R.mipmap.rectangle_user)
            findViewById<TextView>(R.id.txt_name)
                .setText(com.hangseng.gbawellness.R.string.myFriendsListNewFriendTitle)
        }

        findCachedView(R.id.layoutAddByPhoneNumber)!!.apply {
            findViewById<ImageView>(R.id.img_icon)
                .setImageResource(com.hangseng.gbawellness.R.mipmap.rectangle_phone)
            findViewById<TextView>(R.id.txt_name)
                .setText(com.hangseng.gbawellness.R.string.addFriendsByPhoneNumber)
        }

        (findCachedView(R.id.recycler_list) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(
                this.getContext(), LinearLayoutManager.VERTICAL,
                false
            )
            adapter = friendAdapter
            val decoration = SectionDecoration(this@MyFriendsActivity)

            // The section name for a position is the initial of the adapter item at that position,
            // so it always follows the adapter's current items.
            decoration.nameProvider = SectionNameProvider { position ->
                (this@apply.adapter as FriendListAdapter).items[position].initial
            }
            this.addItemDecoration(decoration)
        }
        // Both loads start once the views above are ready to receive results.
        friendController.loadList()
        friendController.loadItems()

    }
}

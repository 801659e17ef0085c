/*
 * Lists the friend requests passed in through the intent and lets the user act on each one.
 * onCreate sets up the toolbar, shows an empty-state panel when there are no requests, and fills a
 * RecyclerView through FriendAddAdapter in REQUEST mode. The item callback sends an apply call
 * only for items with sortOrder 0 and marks hasChanged. Both the toolbar back icon and system back
 * go through onBackPressed, which reports RESULT_OK only when hasChanged is true.
 */
package com.zalvolia.health.app.friends.newFriends

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apiclient.ApiClientFactory
import app.common.api.ApiCallbackBuilder
import app.dialog.listeners.SuccessToast
import app.friend2.FriendBean
import app.ui2.ActionClickListener
import app.ui2.ToolbarProvider
import app.ui2.Utils
import click.ViewClickBinder
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import app.friends.mode.FriendListMode
import friends.FriendAddAdapter
import id.AppApiService
import app.bridge.NativeUtils

class NewFriendsActivity : BaseActivity() {
    /**
     * One dp converted to pixels, used as the top gap between list items.
     */
    private val itemSpacing by lazy { Utils.dpToPx(this@NewFriendsActivity, 1f) }
    val contactPresenter by lazy {
        SuccessToast(this@NewFriendsActivity)
    }
    /**
     * Set by the adapter's item callback and read only in onBackPressed.
     */
    private var hasChanged: Boolean = false
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    fun findCachedView(@IdRes id: Int): View? {
        return viewCache[id] ?: delegate.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    val friendRequests by lazy {
        // The caller must supply this extra; when it is absent, the cast of null to a non-null
        // ArrayList throws.
        intent.getSerializableExtra(NativeUtils.getString(5521)) as ArrayList<FriendBean>
    }

    /**
     * Same lookup pattern as the service in the friends list, with the name taken from
     * NativeUtils.getString(4162).
     */
    val nameBinding: AppApiService by NativeUtils.getString(4162).let { name ->
        ApiClientFactory.lazyService(name, "name", name, AppApiService::class.java, null, 4)
    }


    override fun onBackPressed() {
        if (hasChanged)
            // When nothing changed, no result is set here.
            setResult(Activity.RESULT_OK)
        finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.activity_new_friends)
        val toolbar by lazy(ToolbarProvider {
            findCachedView(R.id.toolBar)!!
        })
        (toolbar as Toolbar).findViewById<TextView>(R.id.tv_title)
            .setText(com.hangseng.gbawellness.R.string.newFriends)
        // Routing the back icon through onBackPressed makes it report the same result as the
        // system back key.
        ViewClickBinder.bind(
            (toolbar as Toolbar).findViewById<ImageView>(R.id.iv_back) as View,
            ActionClickListener({
                onBackPressed()
            }, 0)
        )
        // With a non-empty list, the panel keeps the visibility set in the layout.
        if (friendRequests.isEmpty())
            (findCachedView(R.id.panelOfContactIsNull) as ConstraintLayout).setVisibility(View.VISIBLE)

        (findCachedView(R.id.recycler_list) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(
                this@NewFriendsActivity, LinearLayoutManager.VERTICAL,
                false
            )
            adapter = FriendAddAdapter(friendRequests,
                this@NewFriendsActivity,
                FriendListMode.REQUEST
            ) {
                // Items with any other sortOrder are ignored. hasChanged is set before the outcome
                // of the call is known.
                if (it.sortOrder == 0) {
                    hasChanged = true
                    // NewFriendApplyCall supplies the request for the tapped item, and
                    // OnFriendAddedHandler receives it on success.
                    ApiCallbackBuilder(sourceProvider = NewFriendApplyCall(it,
                        this@NewFriendsActivity)).setOnSuccess(
                        OnFriendAddedHandler(this@NewFriendsActivity, it, this)
                    )
                }
            }

            this.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    rect: Rect, view: View,
                    parent: RecyclerView, state: RecyclerView.State
                ) {
                    val params =
                        view.layoutParams as RecyclerView.LayoutParams
                    params.viewLayoutPosition
                    // The offsets are reset first, so values already in rect never carry over.
                    rect.set(0, 0, 0, 0)
                    // every item except the first is spaced from the one above
                    if (parent.getChildAdapterPosition(view) != 0) {
                        // With 3 items, positions 1 and 2 get a top gap of itemSpacing, and
                        // position 0 gets none.
                        rect.top = itemSpacing
                    }
                }
            })
        }

    }
}

/*
 * Shows the friends that match the phone numbers in the device's contacts, with a panel in place
 * of the list when there are none or when contacts access is missing. The activity acts as both
 * the view and the item presenter for a ContactSyncPresenter, and onCreate starts it with
 * loadContacts. Through these callbacks, isLoaded checks the contacts permissions and showContent
 * asks for them with code 101, which onRequestPermissionsResult uses to reload. setOnItemSelected
 * reads every phone number on an IO thread, loadItems sends the numbers to the API, and showItems
 * appends the matched friends to the adapter.
 */
package com.zalvolia.health.app.friends.addByPhoneNumber

import io.reactivex.Observable
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Rect
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.common.api.ApiCallbackBuilder
import app.common.api.IntentProxyFactory
import app.common.api.LoadingController
import apiclient.ApiClientFactory
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R as AppR
import contacts.ContactPermissions
import app.friends.mode.FriendListMode
import app.health.list.ItemPresenter
import app.health.list.ItemView
import app.dialog.listeners.SuccessToast
import friends.FriendAddAdapter
import app.handler.ResultMapper
import app.friend2.FriendBean
import app.friend2.LocalContacts
import app.mvp.MvpComponent
import result.ApiResultMapper
import app.bridge.Y
import id.AppApiService
import app.contacts.sync.ContactSyncPresenter
import app.ui2.IntentRequester
import app.ui2.TextViewBinder
import app.ui2.ToolbarHelper
import app.ui2.Utils
import click.ViewClickBinder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddByPhoneNumberActivity : BaseActivity(), ItemView, ItemPresenter {

    /**
     * The delegate comes from ApiClientFactory.createAuthorized, given the key from Y.a(178) in
     * two of its arguments; loadItems is where it is used.
     */
    val apiService: AppApiService by Y.a(178).let { key ->
        ApiClientFactory.createAuthorized(key, "name", key, AppApiService::class.java, null)
    }

    val intentRequester by lazy { IntentProxyFactory.createForActivity(this, IntentRequester::class.java) }

    val successToast by lazy { SuccessToast(this) }

    /**
     * This is one dp in pixels, used as the gap above every row but the first. It is lazy because
     * the activity's resources are only ready after creation.
     */
    private val itemSpacing by lazy { Utils.dpToPx(this, 1f) }

    /**
     * The adapter starts empty and only grows through showItems.
     */
    private val adapter by lazy { FriendAddAdapter(emptyList(), this, FriendListMode.ADD, FriendStatusHandler(this)) }

    /**
     * MvpComponent hands this activity to the presenter in two roles. Because the presenter is
     * lazy, it is built at the first loadContacts call.
     */
    private val presenter by lazy { ContactSyncPresenter(MvpComponent(this, this, null)) }

    private val loadingController by lazy { LoadingController(this, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any of the findViewById calls that follow.
        setContentView(AppR.layout.activity_add_friend_by_phone_number)

        ToolbarHelper({ findViewById<View>(R.id.toolBar) }).apply {
            setTitleRes(AppR.string.addFriendsByPhoneNumber)
            setBackAction { finishAfterTransition() }
        }

        findViewById<RecyclerView>(R.id.recycler_list).apply {
            layoutManager = LinearLayoutManager(this@AddByPhoneNumberActivity, RecyclerView.VERTICAL, false)
            adapter = this@AddByPhoneNumberActivity.adapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                    // outRect is cleared on all four sides first. Then only rows whose adapter
                    // position is not 0 get a top offset, so on a 2x-density screen every row
                    // after the first sits 2 px lower.
                    outRect.set(ZERO, ZERO, ZERO, ZERO)
                    if (parent.getChildAdapterPosition(view) != ZERO) {
                        outRect.top = itemSpacing.toInt()
                    }
                }
            })
        }

        // Loading starts only after the adapter is attached, so results from the presenter have a
        // list to land in.
        presenter.loadContacts()
    }

    /**
     * This is true only when every permission in the list is granted. An empty list would also
     * give true.
     */
    override fun isLoaded() = ContactPermissions.permissions.all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The list is appended to, not replaced, and then the whole list is redrawn.
     */
    override fun showItems(list: List<FriendBean>) {
        adapter.apply {
            addItems(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Request code 101 must match the branch in onRequestPermissionsResult, or the reload after
     * the dialog never runs.
     */
    override fun showContent() = ActivityCompat.requestPermissions(this, ContactPermissions.permissions, 101)

    override fun hideContent() {
        hideEmpty()
    }

    /**
     * The reload runs whether the permissions were granted or not. isLoaded is what tells the two
     * cases apart.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            101 -> {
                presenter.loadContacts()
            }
        }

    }


    override fun setOnItemSelected(onSelected: (contacts: LocalContacts) -> Unit) {
        findViewById<TextView>(R.id.txtPrompt).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.recycler_list).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.panelOfContactIsNull).visibility = View.GONE
        // Reads every phone number of every local contact, then hands them to the callback
        lifecycleScope.launch(Dispatchers.IO) {
            // The same column from Y.a(2943) serves both as the projection and as the source of
            // each contact's id.
            val column = Y.a(2943)
            val names = mutableListOf<String>()
            var cursor: Cursor? = null
            try {
                val contactsCursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, arrayOf(column), null, null, null)
                if (contactsCursor != null) {
                    while (contactsCursor.moveToNext()) {
                        val contactId = contactsCursor.getString(contactsCursor.getColumnIndex(column))
                        // The previous contact's phone cursor is closed before the next one opens,
                        // so at most one is open at a time. The last one is closed in finally.
                        cursor?.close()
                        // A contact with several numbers adds all of them. Numbers repeated across
                        // contacts are kept as they are.
                        cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=$contactId", null, null)
                        val columnIndex = cursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        if (columnIndex != null) {
                            while (cursor?.moveToNext() == true) {
                                // Null numbers are skipped.
                                cursor?.getString(columnIndex)?.apply { names.add(this) }
                            }
                        }
                    }
                    contactsCursor.close()
                }
            } catch (e: Exception) {
            } finally {
                cursor?.close()
                // This launch uses lifecycleScope's main dispatcher, so onSelected runs on the UI
                // thread. It fires even after an exception, with whatever numbers were collected,
                // which may be none.
                lifecycleScope.launch {
                    onSelected(LocalContacts(names))
                }
            }

        }
    }

    override fun showEmpty() {
        findViewById<TextView>(R.id.txtPrompt).visibility = View.GONE
        findViewById<RecyclerView>(R.id.recycler_list).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.panelOfContactIsNull).visibility = View.VISIBLE
        val contactIsNull = findViewById<TextView>(R.id.txt_contactIsNull)
        // The prompt text is HTML, converted before display. Tapping it asks for the contacts
        // permission again (ClickDispatcher's case for this activity waits on screens outside
        // the build); the answer restarts the contact sync in onRequestPermissionsResult.
        TextViewBinder.applyText(contactIsNull, Utils.html2Text(getString(AppR.string.authorizeContactForAddFriend)))
        ViewClickBinder.setOnClick(contactIsNull, View.OnClickListener { showContent() })
    }

    /**
     * Hides the list and prompt and fills the same panel that showEmpty uses, but with the
     * no-friends text and no click listener.
     */
    override fun hideEmpty() {
        findViewById<TextView>(R.id.txtPrompt).visibility = View.GONE
        findViewById<RecyclerView>(R.id.recycler_list).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.panelOfContactIsNull).visibility = View.VISIBLE
        findViewById<TextView>(R.id.txt_contactIsNull).apply {
            TextViewBinder.applyText(this, Utils.html2Text(getString(AppR.string.noFriends)))
        }
    }

    override fun refresh() {
        hideEmpty()
    }

    /**
     * The phones are sent as an array. The reply is scheduled, mapped to FriendBean lists and
     * bound to this activity. The cast gives the bound stream its element type for
     * ApiCallbackBuilder.
     */
    override fun loadItems(mobileContacts: LocalContacts, callback: ApiCallbackBuilder.ApiResultCallback<List<FriendBean>>) {
        ApiCallbackBuilder<List<FriendBean>> {
            @Suppress("UNCHECKED_CAST")
            ApiResultMapper.bind(ApiResultMapper.schedule(apiService.getFriendContacts(mobileContacts.phones.toTypedArray()))
                    .map(ResultMapper.friendListMapper),
                    this@AddByPhoneNumberActivity) as Observable<List<FriendBean>>
        }.bindCallback(callback)
    }

    /**
     * onLoading and unLoading map straight onto the shared loadingController.
     */
    override fun onLoading() {
        loadingController.show()
    }

    override fun unLoading() {
        loadingController.hide()
    }

    companion object {
        /**
         * ZERO serves both as the cleared rect offset and as the first adapter position.
         */
        private const val ZERO = 0
    }
}

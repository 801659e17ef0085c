/*
 * Drives the Add by phone number flow end to end under Robolectric, against a BackendStandIn that
 * holds two accounts and a ContentProvider that plays the address book. The test signs in, opens
 * My friends and taps Add by phone number. It refuses and then grants READ_CONTACTS by hand,
 * checks that only the contact whose number belongs to an account is listed, and taps that row.
 * The check at the end is that the backend holds exactly one friend request from the signed-in
 * user to that contact.
 */
package com.zalvolia.health.app.friends.addByPhoneNumber

import start.tap
import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zalvolia.health.R
import com.zalvolia.health.app.friends.myFriends.MyFriendsActivity
import com.zalvolia.health.app.friends.signInFromMeTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendStandIn
import start.waitFor

/** Job 33: My friends → Add by phone number asks for the contacts, matches them with users; Add sends a friend request. */
@RunWith(RobolectricTestRunner::class)
class AddByPhoneNumberTest {
    private val backend = BackendStandIn()

    /**
     * Stops this test's backend and clears process-wide state, so the next test does not inherit
     * the session or cached screens.
     */
    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /** The phone's address book: contact 1 has a number of a user here, contact 2 one of nobody. */
    class AddressBook : ContentProvider() {
        private val numbers = mapOf("1" to "94567890", "2" to "98765432")
        /**
         * Answers two kinds of query. The contacts URI gets one row per id, with every requested
         * column filled with that id, and this needs a non-null projection. Any other URI is
         * treated as a phone lookup: the id is the text after the first '=' in the selection, so a
         * selection ending "=1" yields "94567890" and an unknown id yields a null number.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            if (uri == ContactsContract.Contacts.CONTENT_URI) MatrixCursor(projection).apply { numbers.keys.forEach { id -> addRow(projection!!.map { id }) } }
            else MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)).apply { addRow(arrayOf(numbers[selection!!.substringAfter('=')])) }
        /**
         * Only onCreate has to report success for the provider to attach; the other operations
         * stay inert because the flow only reads.
         */
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun contactsWhoAreUsersCanBeAdded() {
        val me = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        val cat = BackendStandIn.Account("+852", "94567890", "Secret123").also { it.fields.addProperty("nickname", "王小明"); backend.accounts[it.mobile] = it }
        // Registers the provider under ContactsContract.AUTHORITY, so the app's ContactsContract
        // queries reach AddressBook during this test.
        Robolectric.buildContentProvider(AddressBook::class.java).create(ContactsContract.AUTHORITY)
        val main = signInFromMeTab(backend, "91234567", "Secret123")
        main.findViewById<View>(R.id.btn_MyFriends).tap()
        val friends = Robolectric.buildActivity(MyFriendsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor { friends.findViewById<View>(R.id.layoutAddByPhoneNumber).hasOnClickListeners() }  // bound once the friend list answered

        friends.findViewById<View>(R.id.layoutAddByPhoneNumber).tap()
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), shadowOf(friends).lastRequestedPermission.requestedPermissions.toList())
        // Robolectric shows no permission dialog, so the answer is delivered directly with request
        // code 101. Even a refusal still starts the next screen.
        friends.onRequestPermissionsResult(101, arrayOf(Manifest.permission.READ_CONTACTS), intArrayOf(PackageManager.PERMISSION_DENIED))
        val add = Robolectric.buildActivity(AddByPhoneNumberActivity::class.java, shadowOf(friends).nextStartedActivity).setup().get()
        val prompt = add.findViewById<TextView>(R.id.txt_contactIsNull)  // refused: the screen asks for the contacts instead
        assertEquals("Allow access to your contacts to find friends.", prompt.text.toString())
        prompt.tap()
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), shadowOf(add).lastRequestedPermission.requestedPermissions.toList())
        // The grant is recorded before the result arrives, so a permission check made inside
        // onRequestPermissionsResult sees it.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.READ_CONTACTS)
        add.onRequestPermissionsResult(101, arrayOf(Manifest.permission.READ_CONTACTS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val list = add.findViewById<RecyclerView>(R.id.recycler_list)
        // One item is expected: contact 1 only, because contact 2's number matches no account.
        waitFor { list.adapter!!.itemCount == 1 }
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) would be null without this.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("王小明", row.findViewById<TextView>(R.id.txt_name).text.toString())
        Thread.sleep(1000)  // NavProxy drops a second request within 1 s of wall-clock time as a double tap (the log-in made one)
        row.tap()
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(add.getString(com.hangseng.gbawellness.R.string.applySended),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.txt_message).text.toString())
        // Friend requests are stored as (sender, receiver) pairs, and the set must hold exactly
        // this one.
        assertEquals(setOf(me to cat), backend.friendApplies)
    }
}

/*
 * Handles taps on the friends screen and turns them into navigation or view callbacks. bindEntries
 * must run first. It stores the search list, fills in the add-by-phone row's icon and label, and
 * registers this handler on that row and on the search field. onClick picks a branch by view id.
 * The new-friend and search branches pass a cached list to the router inside a bundle, and send an
 * empty list when none was stored. The add-by-phone branch hands off to the view.
 */
package app.friends

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import click.bindClick
import app.friend2.FriendBean
import com.zalvolia.health.R
import com.zalvolia.health.app.friends.myFriends.MyFriendsActivity
import com.hangseng.gbawellness.R.id as IdResources
import friends.list.FriendsListPresenter

class FriendsClickHandler(val activity: MyFriendsActivity, private val presenter: FriendsListPresenter) :
    View.OnClickListener {

    /**
     * Set by callers outside this class and read only when the new-friend entry is tapped; while
     * it is still null, an empty list goes into the bundle.
     */
    var newFriendList: List<FriendBean>? = null
    private var searchFriendList: List<FriendBean>? = null

    /**
     * Looks views up with findViewById, so the activity's layout must already be set; if it is
     * not, a lookup returns null and the non-null view declarations below throw.
     */
    fun bindEntries(list: List<FriendBean>) {
        // Bind "Add By Phone Number" layout
        searchFriendList = list
        val addByPhoneNumberContainer = activity.findViewById<View>(R.id.layoutAddByPhoneNumber)
        val icon: ImageView = addByPhoneNumberContainer.findViewById(R.id.img_icon)
        icon.setImageResource(com.hangseng.gbawellness.R.mipmap.rectangle_phone)
        val name: TextView = addByPhoneNumberContainer.findViewById(R.id.txt_name)
        name.setText(com.hangseng.gbawellness.R.string.addFriendsByPhoneNumber)
        addByPhoneNumberContainer.bindClick(this)
        activity.findViewById<TextView>(R.id.searchView).bindClick(this)
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, so the tap is ignored.
        when (view?.id) {
            IdResources.layoutNewFriend -> {
                // If router is null, run is skipped and the tap has no effect.
                presenter.view.router?.run {
                    openNewFriends(androidx.core.os.bundleOf(app.bridge.NativeUtils.getString(5521) to (newFriendList ?: arrayListOf())))
                }
            }

            IdResources.layoutAddByPhoneNumber -> {
                presenter.view.view.onAddByPhoneNumberClick()
            }

            IdResources.searchView -> {
                presenter.view.router?.run {
                    openSearchFriend(androidx.core.os.bundleOf(app.bridge.Y.a(2122) to (searchFriendList ?: arrayListOf())))
                }
            }
        }
    }
}

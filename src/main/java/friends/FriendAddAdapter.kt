/*
 * Renders friend rows for adding or accepting friends and passes the tapped friend to onAddClick.
 * Each row gets its click listener once, when it is created. bindItem then fills the name, avatar
 * and button label for a position and stores that position in the row id, which the listener uses
 * to look the friend up. The button label follows the list mode, and sortOrder decides whether the
 * add button or the added marker shows.
 */
package friends

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.friend2.FriendBean
import app.friends.mode.FriendListMode
import app.profile.avatar.AvatarIcons
import app.ui.adapter.BaseListAdapter
import click.ViewClickBinder
import com.zalvolia.health.R

open class FriendAddAdapter(
    list: List<FriendBean>,
    val lifecycleOwner: LifecycleOwner,
    val mode: FriendListMode,
    val onAddClick:((friend: FriendBean)->Unit)
) :
    BaseListAdapter<FriendBean>(list) {

    private val model: AvatarIcons by lazy(::AvatarIcons)

    override fun createItemView(parent: ViewGroup, position: Int): View {
        val v = LayoutInflater.from(context)
            .inflate(com.hangseng.gbawellness.R.layout.item_of_friend_list_add, parent, false)


        // Clicks in the row go to this adapter (as ClickDispatcher's case for it; that Java class
        // waits on screens outside the build), bound once per created view. The row's id holds
        // its position.
        ViewClickBinder.bind(v, View.OnClickListener { onAddClick(getItem(it.id)) })

        return v
    }

    override fun bindItem(view: View, position: Int) {
        val item = items[position]
        // Rows are reused for other positions, so this id must be rewritten on every bind.
        // Otherwise a click would return the friend the row showed earlier.
        view.id = position

        view.findViewById<TextView>(R.id.txt_name).text = item.name

        when(mode)  {
            FriendListMode.ADD -> view.findViewById<TextView>(R.id.btn_add).text = context.getString(com.hangseng.gbawellness.R.string.FriendListaddFriend)
            FriendListMode.REQUEST -> view.findViewById<TextView>(R.id.btn_add).text = context.getString(com.hangseng.gbawellness.R.string.acceptFriend)
        }

        view.findViewById<ImageView>(R.id.img_icon)
            .setImageResource(model.getAvatarIcon(item.iconIndex))


        // sortOrder 0 shows the add button and 1 shows the added marker. Any other value leaves
        // both visibilities as they were from the layout or an earlier bind.
        when(item.sortOrder){
            0-> {
                //still can add
                view.findViewById<TextView>(R.id.btn_add).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.btn_added).visibility = View.GONE
            }
            1-> {
                //have added
                view.findViewById<TextView>(R.id.btn_add).visibility = View.GONE
                view.findViewById<TextView>(R.id.btn_added).visibility = View.VISIBLE
            }
        }


    }
}

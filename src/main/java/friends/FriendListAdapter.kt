/*
 * Renders a plain friend list. Each row is inflated without listeners and bound only to the
 * friend's name and avatar.
 */
package friends

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.friend2.FriendBean
import app.profile.avatar.AvatarIcons
import app.ui.adapter.BaseListAdapter
import com.zalvolia.health.R

class FriendListAdapter(list: List<FriendBean>) :
    BaseListAdapter<FriendBean>(list) {

    /**
     * Created on the first bind and reused for every row's avatar lookup.
     */
    private val model: AvatarIcons by lazy(::AvatarIcons)

    override fun createItemView(parent: ViewGroup, position: Int): View {
        return LayoutInflater.from(context)
            .inflate(com.hangseng.gbawellness.R.layout.item_of_friend_list, parent, false)
    }

    override fun bindItem(view: View, position: Int) {
        val item = items[position]

        view.findViewById<TextView>(R.id.txt_name).text = item.name

        // AvatarIcons maps the friend's iconIndex to an image resource.
        view.findViewById<ImageView>(R.id.img_icon)
            .setImageResource(model.getAvatarIcon(item.iconIndex))
    }
}

/*
 * List adapter for friends who accepted an invitation. Each row shows the phone number, the
 * nickname after a localized label and a colon, and the points earned.
 */
package app.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.adapter.BaseListAdapter
import com.zalvolia.health.R
import share.InviteSuccessfulFriend

class InvitedFriendAdapter : BaseListAdapter<InviteSuccessfulFriend>() {

    override fun createItemView(parent: ViewGroup, viewType: Int): View {
        val view = LayoutInflater.from(context)
            .inflate(com.hangseng.gbawellness.R.layout.item_invited_friend, parent, false)
        return view
    }

    override fun bindItem(view: View, position: Int) {
        val item = items[position]
        val mobile = view.findViewById<TextView>(R.id.txt_mobile)
        mobile.text = item.phoneNumber

        val name = view.findViewById<TextView>(R.id.txt_name)
        name.text = context.getString(com.hangseng.gbawellness.R.string.nickname) + ":" + item.nickName

        // The value gets a leading plus sign, so an integral of 50 shows as "+50".
        view.findViewById<TextView>(R.id.txt_integral).text =
            "+${item.integral}"
    }
}

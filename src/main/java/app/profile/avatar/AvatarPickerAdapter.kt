/*
 * RecyclerView adapter that shows every avatar from the shared AvatarIcons array and marks one as
 * selected. Each bind sets the image, shows the check mark only when the row matches
 * selectedPosition, and attaches a click handler built from this adapter and the row position.
 */
package app.profile.avatar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.quiz.ui.ClickDispatcher as AvatarClickDispatcher
import com.zalvolia.health.R
import click.click
import com.hangseng.gbawellness.R as AppR

class AvatarPickerAdapter(val onAvatarSelected: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val avatarIconIds: Array<Int> by lazy {
        AvatarIcons.getInstance().avatarIconIds
    }

    /**
     * Starts at 0, the default icon; as a plain field, changing it redraws nothing until rows are
     * bound again.
     */
    var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        return avatarIconIds.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.also { view ->
            view.findViewById<ImageView>(R.id.iv_avatar).setImageResource(avatarIconIds[position])
            // Set in both cases so a recycled row does not keep a stale check mark.
            view.findViewById<ImageView>(R.id.iv_selected).visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
            view.click(AvatarClickDispatcher(this, position))
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AvatarViewHolder(
            LayoutInflater.from(parent.context).inflate(
                AppR.layout.item_profile_avatar_picker,
                parent,
                false
            )
        )
    }

    class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

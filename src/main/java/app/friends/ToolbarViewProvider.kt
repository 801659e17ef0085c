/*
 * Looks up the toolbar in the click handler's activity on every call, so nothing is cached.
 */
package app.friends

import android.view.View
import com.zalvolia.health.R

class ToolbarViewProvider(private val owner: FriendsClickHandler) : () -> View {
    override fun invoke(): View {
        return owner.activity.findViewById(R.id.toolBar)
    }
}

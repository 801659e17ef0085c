/*
 * Switches the card held by an EntranceLayout to a redeem-points view. Resources are read on
 * whatever dispatcher the caller uses, then one main-thread block sets the same four child views.
 * The title goes to txt_Benefits and the description to txt_LevelName.
 */
package app.home.mine

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalvolia.health.R
import com.hangseng.gbawellness.R as AppR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PointsBenefitsLayout(private val layout: EntranceLayout) {

    /**
     * Returns only after the main-thread block has run, unlike setupEntrance, which returns at
     * once and updates later.
     */
    suspend fun layoutPointsBenefits() {
        val icon = ContextCompat.getDrawable(layout.view.context, AppR.drawable.bg_points_benefits)
        val logo = ContextCompat.getDrawable(layout.view.context, AppR.drawable.logo_points_benefits)
        val redeemPoints = layout.view.context.getString(AppR.string.title_redeem_points)
        val description = layout.view.context.getString(AppR.string.description_redeem_points)
        // Opaque white, 0xFFFFFFFF, applied to both text views.
        val benefit = Color.rgb(255, 255, 255)
        withContext(Dispatchers.Main) {
            layout.view.findViewById<ImageView>(R.id.img_UserLevel).setImageDrawable(icon)
            layout.view.findViewById<TextView>(R.id.txt_Benefits).text = redeemPoints
            layout.view.findViewById<TextView>(R.id.txt_LevelName).text = description
            layout.view.findViewById<ImageView>(R.id.img_Logo).setImageDrawable(logo)
            layout.view.findViewById<TextView>(R.id.txt_LevelName).setTextColor(benefit)
            layout.view.findViewById<TextView>(R.id.txt_Benefits).setTextColor(benefit)
            layout.view.findViewById<TextView>(R.id.txt_Benefits).visibility = View.VISIBLE
        }
    }
}

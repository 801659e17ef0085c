/*
 * Shows a membership tier on a card view. An integer code picks the tier, and that tier's
 * background, name, logo and text colour are loaded on an IO coroutine, then applied on the main
 * thread. The coroutine runs in the lifecycle scope found from the view's context, so
 * setupEntrance returns before the card changes. PointsBenefitsLayout can overwrite the same child
 * views through the view held here.
 */
package app.home.mine

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.zalvolia.health.R
import com.zalvolia.health.extension.findLifecycleOwner
import com.hangseng.gbawellness.R as AppR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every lookup below searches this view's descendants. The view must contain img_UserLevel,
 * txt_LevelName, img_Logo and txt_Benefits, or findViewById yields null and the member calls on it
 * throw.
 */
class EntranceLayout(val view: View) {

    // 1 = bronze, 2 or 4 = silver, 3 or 5 = gold; any other code leaves the view unchanged
    fun setupEntrance(code: Int) {
        // If no lifecycle owner is found for the context, the safe calls skip launch in every
        // branch, so nothing is loaded or changed and no error is raised.
        when (code) {
            1 -> {
                // Resources are read on Dispatchers.IO inside lifecycleScope, so the coroutine is
                // cancelled when that lifecycle is destroyed. Two quick calls start two coroutines
                // whose results can land in either order.
                view.context.findLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
                    val icon = ContextCompat.getDrawable(view.context, AppR.drawable.bg_membership_level_bronze)
                    val levelName = view.context.getString(AppR.string.level_bronze)
                    val logo = ContextCompat.getDrawable(view.context, AppR.drawable.logo_bronze)
                    // Color.rgb(48, 67, 82) packs to the opaque int 0xFF304352, used for both text
                    // views on bronze and silver.
                    val textColor = Color.rgb(48, 67, 82)
                    // View properties must be set on the main thread, hence the switch back before
                    // touching any child view.
                    withContext(Dispatchers.Main) {
                        view.findViewById<ImageView>(R.id.img_UserLevel).setImageDrawable(icon)
                        view.findViewById<TextView>(R.id.txt_LevelName).text = levelName
                        view.findViewById<ImageView>(R.id.img_Logo).setImageDrawable(logo)
                        view.findViewById<TextView>(R.id.txt_Benefits).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.txt_LevelName).setTextColor(textColor)
                        view.findViewById<TextView>(R.id.txt_Benefits).setTextColor(textColor)
                    }
                }
            }
            2, 4 -> {
                view.context.findLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
                    val icon = ContextCompat.getDrawable(view.context, AppR.drawable.bg_membership_level_silver)
                    val levelName = view.context.getString(AppR.string.level_silver)
                    val logo = ContextCompat.getDrawable(view.context, AppR.drawable.logo_silver)
                    val textColor = Color.rgb(48, 67, 82)
                    withContext(Dispatchers.Main) {
                        view.findViewById<ImageView>(R.id.img_UserLevel).setImageDrawable(icon)
                        view.findViewById<TextView>(R.id.txt_LevelName).text = levelName
                        view.findViewById<ImageView>(R.id.img_Logo).setImageDrawable(logo)
                        view.findViewById<TextView>(R.id.txt_Benefits).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.txt_LevelName).setTextColor(textColor)
                        view.findViewById<TextView>(R.id.txt_Benefits).setTextColor(textColor)
                    }
                }
            }
            3, 5 -> {
                view.context.findLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
                    val icon = ContextCompat.getDrawable(view.context, AppR.drawable.bg_membership_level_gold)
                    val levelName = view.context.getString(AppR.string.level_gold)
                    val logo = ContextCompat.getDrawable(view.context, AppR.drawable.logo_gold)
                    // Only gold uses white text, Color.rgb(255, 255, 255) = 0xFFFFFFFF, the same
                    // colour the points card uses.
                    val textColor = Color.rgb(255, 255, 255)
                    withContext(Dispatchers.Main) {
                        view.findViewById<ImageView>(R.id.img_UserLevel).setImageDrawable(icon)
                        view.findViewById<TextView>(R.id.txt_LevelName).text = levelName
                        view.findViewById<ImageView>(R.id.img_Logo).setImageDrawable(logo)
                        view.findViewById<TextView>(R.id.txt_Benefits).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.txt_LevelName).setTextColor(textColor)
                        view.findViewById<TextView>(R.id.txt_Benefits).setTextColor(textColor)
                    }
                }
            }
        }
    }
}

/*
 * Supplies four fixed onboarding pages to a RecyclerView. Every holder is inflated from one
 * layout. onBindViewHolder then fills its picture, title and subtitle from the resource set that
 * matches the position. There is no data list, so both the page count and the content are set in
 * code.
 */
package onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvolia.health.R

class OnBoardingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View ids come from com.zalvolia.health.R but the layout from another R class, so those ids
        // must resolve to views in item_on_boarding.
        return OnBoardingViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(com.hangseng.gbawellness.R.layout.item_on_boarding, parent, false)
        )
    }

    /**
     * Fixed at 4 to match the four branches in onBindViewHolder. If this count grows without a new
     * branch, the extra pages keep whatever a reused holder last showed.
     */
    override fun getItemCount(): Int = 4

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // with makes itemView the receiver, so each findViewById searches inside this page's view.
        with(holder.itemView) {
            when (position) {
                // Position 0 takes the first picture and strings, 1 the second, and so on up to 3.
                0 -> {
                    findViewById<ImageView>(R.id.iv_pic).setImageResource(com.hangseng.gbawellness.R.mipmap.pic_on_boarding_1)
                    findViewById<TextView>(R.id.tv_title).setText(com.hangseng.gbawellness.R.string.on_boarding_title_1)
                    findViewById<TextView>(R.id.tv_subtitle).setText(com.hangseng.gbawellness.R.string.on_boarding_subtitle_1)
                }
                1 -> {
                    findViewById<ImageView>(R.id.iv_pic).setImageResource(com.hangseng.gbawellness.R.mipmap.pic_on_boarding_2)
                    findViewById<TextView>(R.id.tv_title).setText(com.hangseng.gbawellness.R.string.on_boarding_title_2)
                    findViewById<TextView>(R.id.tv_subtitle).setText(com.hangseng.gbawellness.R.string.on_boarding_subtitle_2)
                }
                2 -> {
                    findViewById<ImageView>(R.id.iv_pic).setImageResource(com.hangseng.gbawellness.R.mipmap.pic_on_boarding_3)
                    findViewById<TextView>(R.id.tv_title).setText(com.hangseng.gbawellness.R.string.on_boarding_title_3)
                    findViewById<TextView>(R.id.tv_subtitle).setText(com.hangseng.gbawellness.R.string.on_boarding_subtitle_3)
                }
                3 -> {
                    findViewById<ImageView>(R.id.iv_pic).setImageResource(com.hangseng.gbawellness.R.mipmap.pic_on_boarding_4)
                    findViewById<TextView>(R.id.tv_title).setText(com.hangseng.gbawellness.R.string.on_boarding_title_4)
                    findViewById<TextView>(R.id.tv_subtitle).setText(com.hangseng.gbawellness.R.string.on_boarding_subtitle_4)
                }
            }
        }
    }
}

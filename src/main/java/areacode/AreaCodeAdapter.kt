/*
 * Fills a spinner with area codes read once from a string-array resource and split into name and
 * numeric-code pairs. getView serves both the closed spinner and any other parent, such as its
 * dropdown list, and styles the same layout per case: arrow and bottom-line background when the
 * parent is the AppCompatSpinner, otherwise no arrow, a gray background and left padding. getItem
 * and getAreaCode return the same pair for a position.
 */
package areacode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.zalvolia.health.R
import app.ui2.Utils

class AreaCodeAdapter(val context: Context) : BaseAdapter() {

    /**
     * Built on first access, so the resource is parsed once per adapter; an entry with fewer than
     * four fields or a non-numeric fourth field throws here.
     */
    internal val areaCodes : Array<Pair<String, Int>> by lazy {
        context.resources.getStringArray(com.hangseng.gbawellness.R.array.areaCodes)
            .run {
                Array(size) { index ->
                    // Entries are "|"-separated: index 2 is the displayed name, index 3 the numeric code
                    this[index].split("|").run {
                        Pair(this[2], this[3].toInt())
                    }
                }
            }
    }

    override fun getCount() = areaCodes.size

    override fun getItem(position: Int) = areaCodes[position]

    /**
     * Every row reports id 0, so ids never tell rows apart.
     */
    override fun getItemId(position: Int) = 0L

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view may carry the other branch's styling, so both branches below reset the
        // arrow, background and padding each time.
        val view = convertView ?: LayoutInflater.from(parent?.context)
            .inflate(com.hangseng.gbawellness.R.layout.spinner_code, parent, false)
        if (parent is AppCompatSpinner) {
            view.findViewById<ImageView>(R.id.iv_arrow).isVisible = true
            view.background = ContextCompat.getDrawable(parent.context, com.hangseng.gbawellness.R.drawable.bg_bottom_line)
            view.findViewById<TextView>(R.id.tv_name).apply {
                updatePadding(0, 0, 0, 0)
            }
        } else {
            view.findViewById<ImageView>(R.id.iv_arrow).isVisible = false
            // The parent is force-unwrapped here, so a null parent throws in this branch.
            ContextCompat.getDrawable(parent!!.context, com.hangseng.gbawellness.R.drawable.bg_solid_gray3_r2).also {
                view.background = it
            }
            view.findViewById<TextView>(R.id.tv_name).apply {
                updatePadding(Utils.dpToPx(this@AreaCodeAdapter.context, 5f), 0, 0, 0)
            }
        }
        view.findViewById<TextView>(R.id.tv_name).text = areaCodes[position].first
        return view
    }

    fun getAreaCode(position: Int) = areaCodes[position]
}

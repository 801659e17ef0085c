/*
 * Button delegate with two looks chosen by style. Style 0 builds plain centred 14sp text in
 * text_color_2 and claims buttons of style 3. Any other value builds a NormalBtn-styled TextView
 * and claims style 2.
 */
package dynamic.detail.list

import android.view.ViewGroup
import android.widget.TextView
import com.zalvolia.retrofit_data.entity.resposne.DynamicDetailButton
import com.hangseng.gbawellness.R

class PrimaryButtonDelegate(
    onClick: (DynamicDetailButton) -> Unit,
    val style: Int,
) : ButtonDelegate(onClick) {

    /**
     * For example, style 0 gives 3, while style 1 or any other value gives 2.
     */
    override val buttonStyle: Int
        get() = when (style) {
            0 -> 3
            else -> 2
        }

    /**
     * The four-argument TextView constructor applies R.style.NormalBtn as the default style
     * resource, with no attribute set and no default style attribute.
     */
    override fun createView(parent: ViewGroup): TextView = when (style) {
        0 -> {
            TextView(parent.context).apply {
                setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        context,
                        R.color.text_color_2
                    )
                )
                textSize = 14f
                gravity = android.view.Gravity.CENTER
            }
        }

        else -> TextView(
            parent.context,
            null,
            0,
            R.style.NormalBtn
        )
    }
}

/*
 * Button delegate for style 1 that draws each such button as a TextView with GreenBtn as its
 * default style resource.
 */
package dynamic.detail.list

import android.view.ViewGroup
import android.widget.TextView
import com.zalvolia.retrofit_data.entity.resposne.DynamicDetailButton
import com.hangseng.gbawellness.R

class SecondaryButtonDelegate(
    onClick: (DynamicDetailButton) -> Unit,
) : ButtonDelegate(onClick) {

    override val buttonStyle: Int = 1

    override fun createView(parent: ViewGroup): TextView =
        TextView(
            parent.context,
            null,
            0,
            R.style.GreenBtn
        )
}

/*
 * Supplies the WeldeTor activity's toolbar view, which is looked up by R.id.toolBar on every call.
 */
package app.weldetor

import android.view.View
import com.zalvolia.health.R
import com.zalvolia.health.app.weldetor.WeldeTorActivity

class ToolbarProvider(private val activity: WeldeTorActivity) : () -> View {
    override fun invoke(): View = activity.findViewById(R.id.toolBar)
}

package app.listener

import android.app.Activity
import android.view.View
import android.widget.Toast

/** A long click on a screen's toolbar title shows which screen it is. */
class ToolbarTitleLongClickListener(private val activity: Activity) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        Toast.makeText(activity, activity.javaClass.simpleName, Toast.LENGTH_SHORT).show()
        return true
    }
}

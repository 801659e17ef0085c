/*
 * Calls the optional action with the given view plus the stored text and position, and does
 * nothing when the action is null.
 */
package app.ui2

import android.view.View

class ViewActionCallback(private val action: ((View, CharSequence, Int) -> Unit)?, private val text: CharSequence,private val pos: Int):
    (View) -> Unit {
    override fun invoke(p1: View) {
            action?.invoke(p1,text,pos)
    }
}

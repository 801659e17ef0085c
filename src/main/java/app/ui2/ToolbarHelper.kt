/*
 * Fluent wrapper over a screen's Toolbar. The Toolbar is looked up from viewProvider on first use
 * and then reused. Each setter finds a child by id, configures it and returns this so calls can be
 * chained. Clicks are wired through ViewClickBinder, and setTitle goes through TextViewBinder.
 */
package app.ui2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import click.ViewClickBinder
import com.zalvolia.health.R

class ToolbarHelper(viewProvider: () -> View, marker: Any? = null) {

    /**
     * By first access, viewProvider must give a view tree whose theRealToolBarID view is an
     * androidx Toolbar; if the view is missing or of another type, the cast throws.
     */
    val toolbarLazy = lazy { viewProvider().findViewById<View>(R.id.theRealToolBarID) as Toolbar }

    val toolbar: Toolbar by toolbarLazy

    /**
     * crossinline is needed because the action is called from inside the click lambda, not
     * directly in this function.
     */
    inline fun setBackAction(crossinline action: () -> Unit): ToolbarHelper {
        ViewClickBinder.setOnClick(toolbar.findViewById<ImageView>(R.id.iv_back)) { action() }
        return this
    }

    fun setTitle(text: String): ToolbarHelper {
        TextViewBinder.applyText(toolbar.findViewById<TextView>(R.id.tv_title), text)
        return this
    }

    fun setTitleRes(textRes: Int): ToolbarHelper {
        toolbar.findViewById<TextView>(R.id.tv_title).setText(textRes)
        return this
    }

    /**
     * Sets the share icon and makes it visible, so the button appears only when an action is
     * attached.
     */
    inline fun setShareAction(imageRes: Int, crossinline action: () -> Unit): ToolbarHelper {
        toolbar.findViewById<ImageView>(R.id.img_share).apply {
            setImageResource(imageRes)
            visibility = View.VISIBLE
            ViewClickBinder.setOnClick(this) { action() }
        }
        return this
    }
}

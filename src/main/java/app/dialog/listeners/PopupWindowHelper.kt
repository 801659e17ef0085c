/*
 * Wraps a PopupWindow whose content comes from a layout. inflateContent sets the view, and show
 * applies the size, runs a setup callback, then posts an ActionRunnable on the given view.
 */
package app.dialog.listeners

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import app.dispatch.ActionRunnable
import app.ui2.LocaleManager
import app.ui2.TextSpanHelper
import com.hangseng.gbawellness.R

open class PopupWindowHelper(val context: Context, val width: Int, val height: Int) {
    val popupWindow = PopupWindow(context)

    /**
     * Starts as the negative of height, so a height of 200 gives -200.
     */
    var yOffset = -height


    fun dismiss() {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }


    private fun applyCustomFont(view: View) {
        TextSpanHelper.forEachTextView(view) {
            it.typeface = when {
                LocaleManager.isEnglish() -> ResourcesCompat.getFont(it.context, R.font.flama_medium)
                // An English locale uses the bundled font resource and any other locale uses
                // sans-serif-medium. A null font result falls back to Typeface.DEFAULT.
                !LocaleManager.isEnglish() -> Typeface.create("sans-serif-medium", Typeface.NORMAL)
                else -> Typeface.DEFAULT
            } ?: Typeface.DEFAULT
        }
    }

    fun inflateContent(@LayoutRes layoutId: Int, inflatePopupContent: (View) -> Unit) {
        val inflater = LayoutInflater.from(context)
        // Inflated with no root, so the root element's layout_ attributes from the XML are not
        // applied.
        val view = inflater.inflate(layoutId, null)
        applyCustomFont(view)
        popupWindow.setBackgroundDrawable(null);
        popupWindow.contentView = view.apply(inflatePopupContent)
    }

    fun show(view: View, setupPopupWindow: (PopupWindowHelper) -> Unit) {
        // Sizes of zero or below, including the wrap and match constants, leave PopupWindow's own
        // width and height unchanged.
        if (width > 0) {
            popupWindow.width = width
        }
        if (height > 0) {
            popupWindow.height = height
        }
        setupPopupWindow(this)
        // Posted rather than run inline, so it runs later on the UI thread, after the setup
        // callback above has configured the window.
        view.post(ActionRunnable(this, view))
    }
}

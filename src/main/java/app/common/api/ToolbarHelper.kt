/*
 * Customizes an activity's Toolbar: it clears the content insets, hides the action bar's own title
 * and optionally sets a navigation icon with a click listener. A centered title view and an
 * end-aligned row of buttons are each created on first use and added to the toolbar once. Buttons
 * are appended to the row in call order and get their clicks through ViewClickBinder and a
 * ClickDispatcher. Every title change reapplies auto-sizing.
 */
package app.common.api

import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R

import app.article.list.ClickDispatcher
import click.ViewClickBinder
import app.routes.MembershipClickListener
import app.ui2.LocaleManager
import app.ui2.Utils

class ToolbarHelper(
    private val activity: BaseActivity,
    private val toolbar: Toolbar,
    showNavIcon: Boolean = true,
    navIconRes: Int = R.mipmap.icon_back
) {

    /**
     * Created and attached on first access, at the toolbar's end with an 8dp end margin and full
     * height.
     */
    val actionsLayout: LinearLayout by lazy {
        val layout = LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
        }
        toolbar.addView(layout, Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            marginEnd = Utils.dpToPx(activity, 8f)
            gravity = Gravity.END
        })
        layout
    }

    private var titleView: AppCompatTextView? = null

    init {
        toolbar.setContentInsetsAbsolute(0, 0)
        // Value 0 with mask DISPLAY_SHOW_TITLE clears only that display flag.
        activity.supportActionBar?.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE)
        if (showNavIcon) {
            toolbar.setNavigationIcon(navIconRes)
            // The listener receives this helper. Without showNavIcon, no icon or listener is set.
            toolbar.setNavigationOnClickListener(MembershipClickListener(this))
        }
    }


    fun addIconButton(iconRes: Int, onClick: (View) -> Unit): ImageView {
        val iv = ImageView(activity).apply {
            setImageResource(iconRes)
            scaleType = ImageView.ScaleType.CENTER
        }
        // Each icon gets a fixed 32dp width and the row's full height. CENTER scaling centers the
        // image without scaling it.
        actionsLayout.addView(iv, LinearLayout.LayoutParams(Utils.dpToPx(activity, 32f), ViewGroup.LayoutParams.MATCH_PARENT))
        ViewClickBinder.setClickListener(iv, ClickDispatcher(onClick, iv))
        return iv
    }

    fun addTextButton(text: CharSequence, onClick: (View) -> Unit): TextView {
        val tv = TextView(activity).apply {
            setTextColor(activity.getColor(R.color.text_color_2))
            setTextSize(14f)
            setText(text)
            setGravity(Gravity.END or Gravity.CENTER_VERTICAL)
            // The custom font is applied only when the English locale is active. The title view
            // uses the same check.
            if (LocaleManager.LocaleAccess.isEnglish()) {
                typeface = androidx.core.content.res.ResourcesCompat.getFont(activity, R.font.flama_basic)
            }
        }
        val params = Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val padding = Utils.dpToPx(activity, 8f)
        // 8dp horizontal padding spaces adjacent text buttons.
        tv.setPadding(padding, 0, padding, 0)
        actionsLayout.addView(tv, params)
        ViewClickBinder.setClickListener(tv, ClickDispatcher(onClick, tv))
        return tv
    }

    fun applyAutoSize() {
        val view = getTitleView()
        if (Build.VERSION.SDK_INT >= 27) {
            // Uniform auto-size from 14 to 18 in steps of 1, with unit 2 being
            // TypedValue.COMPLEX_UNIT_SP. Calling this creates the title view if it does not exist
            // yet.
            androidx.core.widget.TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, 14, 18, 1, 2)
        } else {
            view.setAutoSizeTextTypeUniformWithConfiguration(14, 18, 1, 2)
        }
    }

    fun getTitleView(): AppCompatTextView {
        if (titleView == null) {
            titleView = AppCompatTextView(activity).apply {
                setTextColor(activity.getColor(R.color.text_color_2))
                setTextSize(18f)
                setMaxLines(1)
                setEllipsize(TextUtils.TruncateAt.END)
                // The title is capped at screen width minus 60dp and kept to one line, so a longer
                // title is cut with an ellipsis at the end.
                setMaxWidth(Utils.getScreenWidth(activity) - Utils.dpToPx(activity, 60f))
                setGravity(Gravity.CENTER)
                if (LocaleManager.LocaleAccess.isEnglish()) {
                    typeface = androidx.core.content.res.ResourcesCompat.getFont(activity, R.font.flama_basic)
                }
            }
            toolbar.addView(titleView, Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            })
        }
        // Non-null here, because the branch above assigns it on the first call.
        return titleView!!
    }
    fun setTitleRes(titleRes: Int) {
        getTitleView().setText(titleRes)
        // Auto-size is reapplied after each new text.
        applyAutoSize()
    }


    fun setTitle(title: String) {
        getTitleView().setText(title)
        applyAutoSize()
    }
}

/*
 * Sets up a screen toolbar with a title and, when allowed, a share button, and builds the link
 * that the button shares. Subclasses must supply the share path and may override the title, query,
 * description and icon. bindToolbar acts once per instance: it first builds a ToolbarHelper on the
 * toolbar, and if that throws, it writes into the title and share views the layout already holds.
 * share joins the path and query, Base64-encodes them into the link's query string and opens a
 * share dialog with the title and description.
 */
package app.toolbar

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import click.ViewClickBinder
import com.zalvolia.health.extension.findLifecycleOwner
import app.common.api.ToolbarHelper
import app.listeners.SessionManager
import app.ui2.LocaleManager
import app.ui2.TextViewBinder
import app.ui2.ToolbarProvider
import app.ui2.Utils
import com.zalvolia.health.R
import com.zalvolia.health.app.mgm.share.ShareHelper
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.extension.toLifecycleOwner
import app.bridge.Y
import java.net.URLEncoder
import java.util.Base64

abstract class ShareToolbar<T>(val toolbar: Toolbar) {
    companion object {
        val remoteBaseUrl by lazy {
            // Keeps everything before the first "/remote/"; if the marker is absent,
            // substringBefore returns the whole string.
            Y.a(1030).substringBefore("/remote/")
        }
    }

    abstract fun getSharePath(): String?
    open fun getShareQuery(item: T?): String? = ""
    /** Each of getTitle and getShareTitle defaults to the other; with neither overridden both are "". */
    open fun getShareTitle(item: T?): String = fallback { getTitle(item) }
    open fun getShareDescription(item: T?): String? = Y.a(373)
    open fun getSubtitle(item: T?): String? = null
    open fun getDescription(item: T?): String? = getShareDescription(item)
    open fun getShareIcon():Int? = null
    var anchorView: View? = toolbar
    /**
     * This is resolved on the first share and then cached. It prefers the owner found from
     * anchorView; otherwise the !! needs anchorView to be non-null to ask its context.
     */
    val toolbarLazy = lazy {
        anchorView.findLifecycleOwner() ?: anchorView!!.context.toLifecycleOwner()
    }
    var initialized = false
    var toolbarMenu: ToolbarHelper? = null

    /**
     * Callers or subclasses can set this to false before bindToolbar to hide the share button.
     */
    var shareEnabled = true
    open fun getTitle(item: T?): String = fallback { getShareTitle(item) }

    private var inFallback = false

    /**
     * inFallback breaks the mutual recursion between getTitle and getShareTitle, because the inner
     * call returns "" instead of calling back. If only getTitle is overridden, getShareTitle calls
     * it once and returns its value. The finally resets the flag even when an override throws.
     */
    private fun fallback(other: () -> String): String {
        if (inFallback) return ""
        inFallback = true
        try {
            return other()
        } finally {
            inFallback = false
        }
    }

    fun bindToolbar(item: T?) {
        // A second call returns at once, so a later item never changes the title or the share
        // target set by the first call.
        if (initialized) {
            return
        }
        initialized = true
        // Sharing is turned off when the session has no token, and once cleared here it is never
        // turned back on for this instance.
        shareEnabled = shareEnabled && !TextUtils.isEmpty(SessionManager.instance.token)

        try {
            if (toolbar != null) {
                // Throwing sends control to the catch branch, which is the only path that fills
                // the layout's own toolbar views.
                if (toolbar.findViewById<Toolbar>(R.id.theRealToolBarID) != null) {
                    throw Exception("theRealToolBarID is not null")
                }
                val activity = Utils.getActivity(toolbar.context)
                if (activity !is BaseActivity) {
                    throw IllegalStateException("activity is not find")
                }
                val toolbarMenu = ToolbarHelper(activity, toolbar)
                toolbarMenu.setTitle(getTitle(item))
                if (shareEnabled) {
                    toolbarMenu.addIconButton(getShareIcon()?:com.hangseng.gbawellness.R.mipmap.icon_share) {
                        share(item)
                    }
                }
            }
        } catch (e: Exception) {
            // fall back to the toolbar views that the layout already contains
            val realToolbar by lazy(ToolbarProvider { toolbar })
            val title = getTitle(item)
            TextViewBinder.applyText(realToolbar.findViewById<TextView>(R.id.tv_title), title)
            if (shareEnabled) {
                realToolbar.findViewById<ImageView>(R.id.img_share).apply{
                    this.isVisible = true
                    ViewClickBinder.bindClick(this) {
                        share(item)
                    }
                }
            }
        }
    }

    fun share(item: T?) {
        val title = getShareTitle(item)
        val description = getShareDescription(item)
        val path = getSharePath()
        val query = getShareQuery(item)
        // For path "a" and query "b=1", the joined text is "a&b=1". A null path or query is
        // appended as the text null.
        val url = StringBuilder()
                .append(path).append('&').append(query)
                .toString()

        // 写入请求参数
        val lang = if ("" == "" || "" == "") {
            1
        } else if ("" == "") {
            2
        } else {
            ""
        }
        val byteArray = url.toByteArray(Charsets.UTF_8)
        val encoder = Base64.getEncoder()
        // The standard Base64 encoder pads its output and can emit +, / and =. URLEncoder below
        // escapes these together with the & and = of rawQuery.
        val base64String = String(encoder.encode(byteArray))
        val rawQuery = "$lang&params=$base64String"

        val appCode = when (LocaleManager.getInstance().language) {
            "zh-Hans" -> ""
            "zh-Hant" -> ""
            "" -> ""
            else -> ""
        }
        val linkUrl = "$remoteBaseUrl/contentShareing/index" +
                "$appCode.html?" + URLEncoder.encode(rawQuery, Charsets.UTF_8.name())

        val link = Uri.parse(linkUrl).toString()
        val activity = toolbarLazy.value
        // The dialog opens only when a lifecycle owner was found; otherwise share does nothing.
        if (activity != null) {
            ShareHelper(activity).showShareDialog(toolbar?.context!!,
                { title }, { "$description" }, link, true
            )
        }
    }


}

/*
 * Builds a terms dialog when the view is constructed but leaves showing it to the host. Continuing
 * dismisses the dialog, reveals the toolbar and loads the office URL into the embedded web view.
 * Cancelling forwards to cancelClick, which the host sets.
 */
package com.zalvolia.health.app.home.insurance.cuhkmc.onlinereservation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zalvolia.health.R
import com.zalvolia.health.basic.component.BaseComponent
import app.dialog.listeners.PromptDialogBuilder
import click.ViewClickBinder
import app.ui2.TermsDialogFactory

class OnlineReservationComponent(context: Context, attrs: AttributeSet): BaseComponent(context, attrs) {
    private val model: OnlineReservationModel by lazy { OnlineReservationModel() }

    /**
     * Read when cancel is tapped, not at construction, so the host may assign it after init; while
     * null, the cancel callback does nothing.
     */
    var cancelClick: (() -> Unit)? = null

    var dialog: PromptDialogBuilder? = null
    init {
        val headerImageRes = R.drawable.t_c_top_cuhk
        val title = context.getString(R.string.cuhk_t_c_title_for_web)
        val content = context.getString(R.string.cuhk_t_c_content_for_web)
        val positiveBtn = context.getString(R.string.go_on)
        val negativeBtn = context.getString(R.string.cancel)
        dialog = TermsDialogFactory.createDialogWithDefaults(
            context, headerImageRes, title, content,
            positiveBtn, negativeBtn,
            { dialog ->
                dialog.dismiss()
                // The toolbar is set visible only in this accept path.
                findViewById<View>(R.id.toolBar).visibility = View.VISIBLE
                val url = context.getString(R.string.cuhkmc_office_url)
                val web = findViewById<WebViewComponent>(R.id.web_component).mWebView
                // A null mWebView skips loading, though the toolbar is still shown.
                if(web != null){
                    ViewClickBinder.prepareWebView(web)
                    web.loadUrl(url)
                }
            },
            {
                cancelClick?.invoke()
            }
        )

    }
}

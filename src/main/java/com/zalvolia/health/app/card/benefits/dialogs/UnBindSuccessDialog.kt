/*
 * Shows a non-cancellable "unbind success" dialog by reusing the card-conversion success layout,
 * with only the title and a Back button left visible. Back runs onBackCallback, which starts as
 * the constructor's onConfirm. When the framework re-creates the fragment without that lambda,
 * onCreate swaps in a CloseSheetAction built from the parent CardBenefitsFragment. An analytics
 * event is tracked on every onCreate, and onStart sizes the dialog window to the screen width
 * minus a 25dp margin.
 */
package com.zalvolia.health.app.card.benefits.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import click.bindClick

import com.zalvolia.health.app.card.benefits.fragments.CardBenefitsFragment
import com.zalvolia.health.app.card.benefits.fragments.CloseSheetAction
import com.zalvolia.health.basic.BaseDialogFragment
import com.zalvolia.health.tealium.TrackManager
import com.hangseng.gbawellness.R

import app.bridge.Y

import app.ui2.Utils

class UnBindSuccessDialog(
    private val onConfirm: (() -> Unit)? = null
) : BaseDialogFragment() {

    /**
     * This is public and mutable, so a caller can replace it. It stays null when neither onConfirm
     * nor a CardBenefitsFragment parent supplies one, and Back then does nothing.
     */
    var onBackCallback: (() -> Unit)? = onConfirm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the framework (rotation, restore) without onConfirm, Back closes the
        // parent sheet as the shown dialog's CloseSheetAction does.
        if (onConfirm == null) onBackCallback = (parentFragment as? CardBenefitsFragment)?.let(::CloseSheetAction)
        // With the dialog non-cancellable, the Back key and taps outside do not dismiss it, so the
        // confirm button is the only way out.
        setCancelable(false)
        // Because this runs in onCreate, the event fires again whenever the framework re-creates
        // the dialog.
        TrackManager.getInstance().trackByName(Y.a(5861))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_card_conversion_success, container, false).apply {
            // The layout is shared with the conversion-success dialog, so its Continue button and
            // its content text are hidden here, leaving just the title and Back.
            findViewById<TextView>(com.zalvolia.health.R.id.tv_continue).visibility = View.GONE
            findViewById<TextView>(com.zalvolia.health.R.id.tv_title).text = getString(R.string.unbind_success)
            findViewById<TextView>(com.zalvolia.health.R.id.tv_content).text = null
            findViewById<TextView>(com.zalvolia.health.R.id.tv_content).visibility = View.GONE
            findViewById<TextView>(com.zalvolia.health.R.id.tv_content).gravity = Gravity.CENTER
            // Nothing in this handler dismisses the dialog; any closing has to come from the
            // callback itself.
            findViewById<TextView>(com.zalvolia.health.R.id.tv_confirm).apply {
                text = getString(R.string.back)
            }.bindClick { _ ->
                onBackCallback?.let { callback ->
                    callback()
                    return@bindClick
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.also { dialog ->
            dialog.window?.also { window ->
                val paramss = window.attributes?.apply {
                    // The width is the screen width minus 25dp converted to pixels. The !! throws
                    // if the window has no attributes, and assigning the attributes back to the
                    // window is what applies the new width.
                    width = Utils.getScreenWidth(requireContext()) - Utils.dpToPx(
                        window.context,
                        25F
                    )
                }!!
                window.attributes = paramss
            }
        }
    }
}

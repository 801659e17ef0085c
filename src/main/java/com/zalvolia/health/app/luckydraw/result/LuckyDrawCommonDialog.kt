/*
 * Builds a general-purpose lucky-draw message dialog with a title, optional content, an optional
 * button and an optional close icon. Each companion factory resolves string resources and passes
 * them to create, which packs them into the argument bundle and attaches the button callback.
 * onCreateView reads the bundle back, letting values held by the base class (mCopiesExpand,
 * mOkButtonTextString, mBackgroundResourceId) override it, and binds LuckyDrawDialogClickListener
 * to the button and close icon. onStart stretches the window to nearly the full screen width.
 */
package com.zalvolia.health.app.luckydraw.result

import android.content.Context
import android.icu.text.MessageFormat
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui2.applyText
import androidx.core.os.bundleOf
import app.ui2.Utils
import click.bindClick
import com.zalvolia.health.basic.BaseEquipDialogFragment
import com.hangseng.gbawellness.R
import kotlinx.android.synthetic.main.fragment_lucky_draw_common_dialog.view.*
import luckydraw.dialog.LuckyDrawDialogClickListener

class LuckyDrawCommonDialog : BaseEquipDialogFragment() {

    /**
     * Assigned by create only and never put into the bundle, so it lives only on this instance.
     */
    var onButtonClick: ((LuckyDrawCommonDialog) -> Unit)? = null

    companion object {

        fun showThanksDialog(
            context: Context,
            onButtonClick: ((LuckyDrawCommonDialog) -> Unit)? = null,
        ): LuckyDrawCommonDialog {
            val title = context.getString(R.string.lucky_draw_thanks_title)
            val btn = context.getString(R.string.lucky_draw_thanks_btn)
            // Passing an empty content string makes tv_content receive "" through applyText.
            return create(title, "", btn, showClose = false, onButtonClick = onButtonClick)

        }

        fun showNotStartedDialog(
            context: Context,
            onButtonClick: ((LuckyDrawCommonDialog) -> Unit)? = null,
        ): LuckyDrawCommonDialog {
            val title = context.getString(R.string.lucky_draw_not_started_title)
            val btn = context.getString(R.string.lucky_draw_not_started_btn)
            return create(title, "", btn, showClose = false, onButtonClick = onButtonClick)

        }

        fun showEndedDialog(
            context: Context,
            onButtonClick: ((LuckyDrawCommonDialog) -> Unit)? = null,
        ): LuckyDrawCommonDialog {
            val title = context.getString(R.string.lucky_draw_ended_title)
            val btn = context.getString(R.string.lucky_draw_ended_btn)
            return create(title, "", btn, showClose = false, onButtonClick = onButtonClick)

        }

        fun showNoChanceDialog(
            context: Context,
            onButtonClick: ((LuckyDrawCommonDialog) -> Unit)? = null,
        ): LuckyDrawCommonDialog {
            val title = context.getString(R.string.lucky_draw_no_chance_title)
            val content = context.getString(R.string.lucky_draw_no_chance_content)
            val btn = context.getString(R.string.lucky_draw_no_chance_btn)
            // showClose is left at its default, so only this factory and the promo-code one show
            // the close icon.
            return create(title, content, btn, onButtonClick = onButtonClick)
        }

        fun showPromoCodeExchangeDialog(
            context: Context,
            count: Int,
            onButtonClick: ((LuckyDrawCommonDialog) -> Unit)? = null
        ): LuckyDrawCommonDialog {
            val title = context.getString(R.string.lucky_draw_promo_code_exchange_title)
            // ICU MessageFormat fills the resource's placeholder with count, e.g. a {0}
            // placeholder with count 3 becomes 3.
            val content = MessageFormat.format(
                context.getString(R.string.lucky_draw_promo_code_exchange_content),
                count
            )
            val btn = context.getString(R.string.lucky_promo_code_exchange_btn)
            // Arguments are positional here: true is showClose and onButtonClick fills the last
            // parameter.
            return create(
                title,
                content,
                btn,
                true,
                onButtonClick
            )
        }

        fun create(
            title: String,
            content: String,
            btn: String,
            showClose: Boolean = true,
            onButtonClick: ((LuckyDrawCommonDialog) -> Unit)? = null
        ): LuckyDrawCommonDialog {
            val dialog = LuckyDrawCommonDialog()
            // These keys must match the getString and getBoolean calls in onCreateView.
            dialog.arguments = bundleOf(
                "title" to title, "content" to content,
                "button" to btn, "showClose" to showClose,
            )
            dialog.onButtonClick = onButtonClick
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_lucky_draw_common_dialog, container, false)

        mBackgroundResourceId?.let { rootView.setBackgroundResource(it) }

        // Base-class values win over the bundle; orEmpty turns a missing bundle entry into "".
        val title = mCopiesExpand.title ?: arguments?.getString("title").orEmpty()
        val content = mCopiesExpand.content ?: arguments?.getString("content").orEmpty()
        val buttonText = mOkButtonTextString ?: arguments?.getString("button").orEmpty()
        // getBoolean returns false for a missing key, so the true fallback applies only when
        // arguments are null; a dialog built by create always carries an explicit value.
        val showClose = arguments?.getBoolean("showClose") ?: true

        rootView.iv_close.isVisible = showClose
        rootView.tv_title.applyText(title)
        rootView.tv_content.applyText(content)

        rootView.tv_btn.apply {
            // An empty or null button text hides tv_btn and leaves it without a click listener.
            isVisible = if (TextUtils.isEmpty(buttonText)) {
                false
            } else {
                text = buttonText
                // The button registers with index 0 and the close icon with index 1, so the
                // listener can tell the two clicks apart.
                bindClick(LuckyDrawDialogClickListener(this@LuckyDrawCommonDialog, 0))
                true
            }
        }

        // Bound even when showClose is false, so the icon reacts only if it is visible.
        rootView.iv_close
            .bindClick(LuckyDrawDialogClickListener(this, 1))


        val contentExpand = mCopiesExpand.contentExpand
        // TextUtils.isEmpty treats null and "" alike, so either one collapses the extra line with
        // GONE.
        if(TextUtils.isEmpty(contentExpand)){
            rootView.tv_content_expand.visibility = View.GONE
        }else {
            rootView.tv_content_expand.visibility = View.VISIBLE
            rootView.tv_content_expand.text = contentExpand
        }



        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val params = attributes
            // The window width is the screen width minus 25dp; if 25dp comes to 75px on a
            // 1080px-wide screen, the dialog is 1005px wide.
            params.width = Utils.DensityHelper.getScreenWidth(requireContext()) - Utils.DensityHelper.dpToPx(this.context, 25f)
            attributes = params
        }
    }

}

/*
 * Dialog fragment that builds a prompt entirely from its arguments: a layout chosen by type, an
 * optional image, a title, content, and cancel and confirm buttons. Each part is shown only when
 * its argument is present and non-empty, and hidden otherwise. The buttons are bound through
 * PromptClickListener with 0 for cancel and 1 for confirm. The static onCancelClick and
 * onConfirmClick forward to the cancelClick and confirmClick properties.
 */
package com.zalvolia.health.basic.dialog

import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.dialog.listeners.PromptClickListener
import click.ViewClickBinder
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseDialogFragment
import app.bridge.Y
import app.ui2.ScreenUtils
import app.ui2.TextViewBinder

class PromptDialogFragment : BaseDialogFragment() {
    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_SCROLLABLE = 2
        /**
         * 当文本超过两行时，使用左对齐排版
         */
        private fun applyTitleGravity(tvTitle: TextView) {
            if (tvTitle.getLineCount() > 2) {
                tvTitle.setGravity(Gravity.START)
            } else {
                tvTitle.setGravity(Gravity.CENTER)
            }
        }

        /**
         * The view parameter is unused; only the fragment's stored handler is invoked.
         */
        @JvmStatic fun onCancelClick(fragment: PromptDialogFragment, view: View) {
            fragment.cancelClick?.invoke(fragment)
        }

        @JvmStatic fun onConfirmClick(fragment: PromptDialogFragment, view: View) {
            fragment.confirmClick?.invoke(fragment)
        }
    }

    /**
     * This is read once, under the key returned by Y.a. A missing bundle or key yields 1
     * (TYPE_NORMAL), so any value other than 2 selects the normal layout.
     */
    private val type by lazy { arguments?.getInt(Y.a(686), 1) ?: 1 }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            if (type == TYPE_SCROLLABLE) com.hangseng.gbawellness.R.layout.fragment_prompt_scrollable_dialog
            else com.hangseng.gbawellness.R.layout.dialog_prompt,
            container,
            false
        )
    }

    /**
     * This runs once the dialog window exists. For the scrollable type it sets the width to the
     * screen width minus dp2px of 25. For example, 1080 minus 75 gives 1005.
     */
    override fun onStart() {
        super.onStart()
        if (type == TYPE_SCROLLABLE) {
            dialog?.window?.let { window ->
                val attributes = window.attributes
                attributes.width = ScreenUtils.getScreenWidth(requireContext()) - ScreenUtils.dp2px(window.context, 25f)
                window.attributes = attributes
            }
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt returns 0 for a missing key, so a missing bundle, a missing key and 0 all hide
        // the image.
        val imageResId = arguments?.getInt("image_id")
        val ivImage: ImageView? = view.findViewById(R.id.iv_image)
        ivImage?.apply {
            if (imageResId != null && imageResId != 0) {
                visibility = View.VISIBLE
                setImageResource(imageResId)
            } else {
                visibility = View.GONE
            }
        }
        val title = arguments?.getCharSequence("title")
        val boldFont = arguments?.getBoolean("isBold")
        // A missing maxLines reads as 0 and keeps the layout's own limit. A missing color reads as
        // 0 and keeps the layout's colour.
        val maxLines = arguments?.getInt("maxLines")
        val tvTitleColor = arguments?.getInt("color")
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        if (boldFont == true) {
            tvTitle.setTypeface(ResourcesCompat.getFont(tvTitle.context, com.hangseng.gbawellness.R.font.flama_medium))
        }
        // The visibility comes from the if expression. Its else branch sets the max lines and the
        // text before yielding VISIBLE.
        tvTitle.setVisibility(
            if (TextUtils.isEmpty(title)) View.GONE
            else {
                if (maxLines != null && maxLines > 0) {
                    tvTitle.setMaxLines(maxLines)
                }
                tvTitle.text = title
                View.VISIBLE
            }
        )

        // 0 and -1 both mean "no colour", so fully transparent black (0) and opaque white (-1 as
        // an ARGB int) are never applied here.
        if (tvTitleColor != null &&
            tvTitleColor != 0 &&
            tvTitleColor != -1
        ) {
            tvTitle.setTextColor(tvTitleColor)
        }

        val tvContent: TextView = view.findViewById(R.id.tv_content)
        val content = arguments?.getCharSequence("content")
        if (TextUtils.isEmpty(content)) {
            tvContent.visibility = View.GONE
        } else {
            tvContent.visibility = View.VISIBLE
            TextViewBinder.applyText(tvContent, content!!)
            // Posting defers the call until the text has been laid out and the line count is
            // known. The gravity rule is applied to the content view.
            tvContent.post { applyTitleGravity(tvContent) }
            // Being clickable, together with LinkMovementMethod, lets link spans in the content
            // respond to taps. The transparent highlight removes the tint that pressing a link
            // would show.
            tvContent.setClickable(true)
            tvContent.setHighlightColor(tvContent.context.getColor(com.hangseng.gbawellness.R.color.transparent))
            tvContent.setMovementMethod(LinkMovementMethod.getInstance())
        }
        // This flag records whether the cancel button became visible, so the divider appears only
        // when both buttons are shown.
        var useCancelClick = false
        val tvCancel: TextView = view.findViewById(R.id.tv_cancel)
        val cancel = arguments?.getCharSequence("cancel")
        if (!TextUtils.isEmpty(cancel)) {
            tvCancel.visibility = View.VISIBLE
            tvCancel.text = cancel
            // Index 0 tells PromptClickListener that this is the cancel button; the confirm button
            // below uses 1.
            ViewClickBinder.bindClick(tvCancel, PromptClickListener(this, 0))
            useCancelClick = true
        }
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        val confirm = arguments?.getCharSequence("confirm")
        if (!TextUtils.isEmpty(confirm)) {
            tvConfirm.visibility = View.VISIBLE
            tvConfirm.text = confirm
            ViewClickBinder.bindClick(tvConfirm, PromptClickListener(this, 1))
            if (useCancelClick) {
                view.findViewById<View>(R.id.divider_line)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * These handlers are supplied by the caller and reached through the static click methods. Each
     * receives this fragment, and a null handler makes its button tap do nothing.
     */
    var confirmClick: ((PromptDialogFragment) -> Unit)? = null

    var cancelClick: ((PromptDialogFragment) -> Unit)? = null
}

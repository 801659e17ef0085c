/*
 * Builds the terms-and-conditions prompt dialogs and returns them as PromptDialogBuilder objects
 * that have not been shown yet. Each public show method picks an icon, a localized title and
 * content, and bolds the text through TextSpanHelper.applySpans with a typeface that depends on
 * the locale. It then hands everything to buildPromptDialog, which puts the disclaimer string in
 * front of the title, styles the cancel label and wires both buttons. buildDisclaimerDialog is a
 * separate single-button path, where the disclaimer prefix and the title colour follow its flag.
 * No state is kept between calls, and callers show the returned builder themselves.
 */
package app.ui2

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.dialog.listeners.PromptDialogBuilder
import app.functions.ZeroArgFunction
import app.listeners.SessionManager
import spans.TypefaceSpan
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import com.hangseng.gbawellness.R

/**
 * T&C 弹窗工厂。
 */
object TermsDialogFactory {

    /**
     * The app terms variant uses the HASE top image and OK and Cancel labels. The caller's
     * onConfirm is passed through unchanged, so closing the dialog on confirm is left to it, while
     * cancel always dismisses.
     */
    fun showAppTermsDialog(
        context: Context,
        onConfirm: ((PromptDialogFragment) -> Unit)?,
    ): PromptDialogBuilder {
        return buildPromptDialog(
            context = context,
            icon = R.drawable.t_c_top_hase,
            title = context.getString(R.string.hase_app_t_c_title),
            content = TextSpanHelper.applySpans(
                context.getString(R.string.hase_app_t_c_content),
            ) {
                // English locales use the bundled medium font. ResourcesCompat.getFont returns
                // null when it cannot load the font, so the Elvis operator falls back to the
                // system bold face, which every other locale uses as well.
                val typeface = if (LocaleManager.isEnglish()) {
                    androidx.core.content.res.ResourcesCompat.getFont(context, R.font.flama_medium) ?: Typeface.DEFAULT_BOLD
                } else {
                    Typeface.DEFAULT_BOLD
                }
                arrayOf<Any>(TypefaceSpan(typeface ?: Typeface.DEFAULT))
            },
            confirmStr = context.getString(R.string.ok),
            cancelStr = context.getString(R.string.cancel),
            confirmAction = onConfirm,
            cancelAction = AppTermsDismissAction,
        )
    }

    /**
     * The cancel handler only closes the fragment. It allows state loss so the dismiss does not
     * throw if the host has already saved its state.
     */
    private object AppTermsDismissAction : (PromptDialogFragment) -> Unit {
        override fun invoke(f: PromptDialogFragment) {
            f.dismissAllowingStateLoss()
        }
    }

    /**
     * Same layout as showAppTermsDialog with the HASE title and content strings. buildPromptDialog
     * adds no dismiss of its own on confirm, so a null onConfirm leaves the confirm click with
     * nothing to run.
     */
    fun showHaseTermsDialog(
        context: Context,
        onConfirm: ((PromptDialogFragment) -> Unit)?,
    ): PromptDialogBuilder {
        return buildPromptDialog(
            context = context,
            icon = R.drawable.t_c_top_hase,
            title = context.getString(R.string.hase_t_c_title),
            content = TextSpanHelper.applySpans(
                context.getString(R.string.hase_t_c_content),
            ) {
                val typeface = if (LocaleManager.isEnglish()) {
                    androidx.core.content.res.ResourcesCompat.getFont(context, R.font.flama_medium) ?: Typeface.DEFAULT_BOLD
                } else {
                    Typeface.DEFAULT_BOLD
                }
                arrayOf<Any>(TypefaceSpan(typeface ?: Typeface.DEFAULT))
            },
            confirmStr = context.getString(R.string.ok),
            cancelStr = context.getString(R.string.cancel),
            confirmAction = onConfirm,
            cancelAction = HaseTermsDismissAction,
        )
    }

    private object HaseTermsDismissAction : (PromptDialogFragment) -> Unit {
        override fun invoke(f: PromptDialogFragment) {
            f.dismissAllowingStateLoss()
        }
    }

    /**
     * Unlike the other variants, both the title and the content get the bold span, and
     * withDisclaimer is false. The confirm click is wrapped: it sets consent on SessionManager,
     * then writes true to a preferences file named per region (region "HK" gives "app-user-sp-HK")
     * and commits. Only after that does it run onConfirm and dismiss, so the callback runs with
     * the consent already stored.
     */
    fun showHealthTermsDialog(
        context: Context,
        onConfirm: (PromptDialogFragment) -> Unit,
    ): PromptDialogBuilder {
        return buildPromptDialog(
            context = context,
            icon = R.drawable.t_c_top_health,
            title = TextSpanHelper.applySpans(
                context.getString(R.string.health_t_c_title),
            ) {
                val typeface = if (LocaleManager.isEnglish()) {
                    androidx.core.content.res.ResourcesCompat.getFont(context, R.font.flama_medium) ?: Typeface.DEFAULT_BOLD
                } else {
                    Typeface.DEFAULT_BOLD
                }
                arrayOf<Any>(TypefaceSpan(typeface))
            },
            content = TextSpanHelper.applySpans(
                context.getString(R.string.health_t_c_content),
            ) {
                val typeface = if (LocaleManager.isEnglish()) {
                    androidx.core.content.res.ResourcesCompat.getFont(context, R.font.flama_medium) ?: Typeface.DEFAULT_BOLD
                } else {
                    Typeface.DEFAULT_BOLD
                }
                arrayOf<Any>(TypefaceSpan(typeface))
            },
            confirmStr = context.getString(R.string.ok),
            cancelStr = context.getString(R.string.cancel),
            confirmAction = { fragment ->
                SessionManager.instance.consentGiven = true
                val preferences = EditablePreferences(
                    context,
                    "app-user-sp-${SessionManager.instance.region}"
                )
                preferences.edit(PrefBooleanWriter(true))
                preferences.commit()
                onConfirm(fragment)
                fragment.dismissAllowingStateLoss()
            },
            cancelAction = HealthDismissAction,
            withDisclaimer = false,
        )
    }

    private object HealthDismissAction : (PromptDialogFragment) -> Unit {
        override fun invoke(f: PromptDialogFragment) {
            f.dismissAllowingStateLoss()
        }
    }

    /**
     * The icon is null, so buildPromptDialog skips setImageId and this dialog gets no top image.
     */
    fun showNoHaseTermsDialog(
        context: Context,
        onConfirm: ((PromptDialogFragment) -> Unit)?,
    ): PromptDialogBuilder {
        return buildPromptDialog(
            context = context,
            icon = null,
            title = context.getString(R.string.no_hase_t_c_title),
            content = TextSpanHelper.applySpans(
                context.getString(R.string.no_hase_t_c_content),
            ) {
                val typeface = if (LocaleManager.isEnglish()) {
                    androidx.core.content.res.ResourcesCompat.getFont(context, R.font.flama_medium) ?: Typeface.DEFAULT_BOLD
                } else {
                    Typeface.DEFAULT_BOLD
                }
                arrayOf<Any>(TypefaceSpan(typeface ?: Typeface.DEFAULT))
            },
            confirmStr = context.getString(R.string.ok),
            cancelStr = context.getString(R.string.cancel),
            confirmAction = onConfirm,
            cancelAction = NoHaseDismissAction,
        )
    }

    private object NoHaseDismissAction : (PromptDialogFragment) -> Unit {
        override fun invoke(f: PromptDialogFragment) {
            f.dismissAllowingStateLoss()
        }
    }


    /**
     * Shared builder for the two-button dialogs. The title becomes the bold disclaimer, then a
     * blank line, then the caller's title. The cancel label gets a coloured clickable span. Both
     * clicks only forward to the optional actions, so at this level a null action makes its button
     * do nothing.
     */
    fun buildPromptDialog(
        context: Context,
        icon: Int?,
        title: CharSequence,
        content: CharSequence,
        confirmStr: String,
        cancelStr: String,
        confirmAction: ((PromptDialogFragment) -> Unit)? = null,
        cancelAction: ((PromptDialogFragment) -> Unit)? = null,
        withDisclaimer: Boolean = true,
    ): PromptDialogBuilder {
        val builder = PromptDialogBuilder()
        // The builder only receives a non-null icon.
        icon?.let {
            builder.setImageId(it)
        }
        // The two newlines push the title onto its own paragraph below the disclaimer. The prefix
        // is built even when withDisclaimer is false; the flag is only handed on to setTitle.
        val disclaimer = context.getString(R.string.b2c_disclaimer) + "\n\n"
        val raw = disclaimer
        val disclaimerSSB = SpannableStringBuilder(raw)
        val disclaimerTf = if (LocaleManager.isEnglish()) {
            androidx.core.content.res.ResourcesCompat.getFont(context, R.font.flama_medium) ?: Typeface.DEFAULT_BOLD
        } else {
            Typeface.DEFAULT_BOLD
        }
        // The span is exclusive at both ends, so text appended later does not extend it. The title
        // appended below therefore keeps its own spans and does not take the disclaimer typeface.
        disclaimerSSB.setSpan(
            TypefaceSpan(disclaimerTf),
            0, disclaimerSSB.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        disclaimerSSB.append(title)
        builder.setTitle(disclaimerSSB, withDisclaimer)
        builder.setContent(content)
        // 取消按钮文字整体着色并附加点击 span
        val cancelColor = context.getColor(R.color.text_color_3)
        val fullString: CharSequence = cancelStr
        val cancelSpannable = if (fullString is SpannableString) {
            fullString
        } else {
            SpannableString(fullString)
        }
        // cancelSpannable is built from cancelStr itself, so the match is at index 0 and the span
        // covers the whole label. For "Cancel" the start is 0 and the end is 6; an empty label
        // gives a span from 0 to 0.
        val spanStart = cancelSpannable.toString().indexOf(cancelStr)
        val spanEnd = cancelStr.length + spanStart
        // The clickable span carries EmptyAction, so the span's own click runs nothing and the
        // cancel behaviour comes from cancelClick below. The inclusive flags mean text inserted at
        // either edge also falls inside the span.
        cancelSpannable.setSpan(
            ClickableLinkSpan(EmptyAction, cancelColor, true),
            spanStart, spanEnd,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // cancelAction is optional, and the safe call inside the lambda means a null action simply
        // does nothing.
        builder.setCancelButton(
            content = cancelSpannable,
            cancelClick = {
                cancelAction?.invoke(it)
            }
        )
        builder.setConfirmButton(
            content = confirmStr,
            confirmClick = {
                confirmAction?.invoke(it)
            }
        )
        builder.setCancelable2(false)
        return builder
    }

    /**
     * A T&C dialog with a top image and the default disclaimer title: the left button confirms,
     * the right one cancels. Returns an unshown builder.
     */
    fun createDialogWithDefaults(
        context: Context,
        imageRes: Int,
        title: CharSequence,
        content: CharSequence,
        leftBtnText: String,
        rightBtnText: String,
        onLeftBtnClick: ((PromptDialogFragment) -> Unit)?,
        onRightBtnClick: ((PromptDialogFragment) -> Unit)?,
    ): PromptDialogBuilder = buildPromptDialog(
        context = context,
        icon = imageRes,
        title = title,
        content = content,
        confirmStr = leftBtnText,
        cancelStr = rightBtnText,
        confirmAction = onLeftBtnClick,
        cancelAction = onRightBtnClick,
    )

    /**
     * A no-op callback, used as the action of the cancel label's ClickableLinkSpan.
     */
    private object EmptyAction : ZeroArgFunction<Unit> {
        override fun invoke() {}
    }

    /**
     * Single-button variant with no cancel button; both the title prefix and the title colour
     * follow withDisclaimer. The cancelable argument goes to setTitle as its second parameter,
     * while setCancelable2 still always receives false.
     */
    fun buildDisclaimerDialog(
        context: Context,
        withDisclaimer: Boolean,
        icon: Int?,
        title: CharSequence,
        content: CharSequence,
        confirmStr: String,
        confirmAction: ((PromptDialogFragment) -> Unit)?,
        cancelable: Boolean,
    ): PromptDialogBuilder {
        val builder = PromptDialogBuilder()
        val spannableTitle: CharSequence
        val color: Int
        // Without the disclaimer, the title is appended to an empty builder and gets the
        // color_9b7c56 colour. With the disclaimer, the colour argument is 0 and the title follows
        // the bold disclaimer and a blank line, as in buildPromptDialog.
        if (withDisclaimer.not()) {
            color = context.getColor(R.color.color_9b7c56)
            val raw = ""
            val ssb = SpannableStringBuilder(raw)
            val disclaimerTf = if (LocaleManager.isEnglish()) {
                androidx.core.content.res.ResourcesCompat.getFont(context, R.font.flama_medium) ?: Typeface.DEFAULT_BOLD
            } else {
                Typeface.DEFAULT_BOLD
            }
            ssb.setSpan(
                TypefaceSpan(disclaimerTf),
                0, ssb.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.append(title)
            spannableTitle = ssb
        } else {
            color = 0
            val disclaimer = context.getString(R.string.b2c_disclaimer) + "\n\n"
            val raw = disclaimer
            val ssb = SpannableStringBuilder(raw)
            val disclaimerTf = if (LocaleManager.isEnglish()) {
                androidx.core.content.res.ResourcesCompat.getFont(context, R.font.flama_medium) ?: Typeface.DEFAULT_BOLD
            } else {
                Typeface.DEFAULT_BOLD
            }
            ssb.setSpan(
                TypefaceSpan(disclaimerTf),
                0, ssb.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.append(title)
            spannableTitle = ssb
        }
        // The title, the cancelable flag, a null third argument and the colour chosen above all go
        // straight to the builder.
        builder.setTitle(
            spannableTitle,
            cancelable,
            null,
            color
        )
        builder.setContent(content)
        // The only button wired here is confirm, and it just forwards to confirmAction. Any
        // dismissal on confirm is therefore left to that callback.
        builder.setConfirmButton(
            content = confirmStr,
            confirmClick = {
                confirmAction?.invoke(it)
            }
        )
        builder.setCancelable2(false)
        return builder
    }
}

/*
 * Collects arguments for a PromptDialogFragment in a Bundle and hands the fragment to a
 * FragmentManager or a DialogManager. Text setters write keyed Bundle entries. Button setters also
 * store click callbacks on the fragment, and cancelability is set on the fragment directly. Only
 * setStyleTwo attaches the Bundle as the fragment's arguments, and both show methods call it when
 * no arguments are set yet.
 */
package app.dialog.listeners

import android.graphics.Color
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentManager
import app.ui.dialog.DialogManager
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import app.bridge.Y

class PromptDialogBuilder {
    val args by lazy { Bundle() }
    val dialog by lazy { PromptDialogFragment() }

    fun setStyleTwo(): PromptDialogBuilder {
        // Stores style value 2 under the key from Y.a(1251) and attaches the shared Bundle to the
        // dialog.
        args.putInt(Y.a(1251), 2)
        dialog.arguments = args
        return this
    }

    fun setContent(content: CharSequence) {
        args.putCharSequence("content", content)
    }


    fun setTitle(
            title: CharSequence,
            isBold: Boolean = true,
            maxLines: Int? = null,
            @ColorInt textColor: Int? = null
    ) {
        args.putCharSequence("title", title)
        args.putBoolean("isBold", isBold)
        // A missing colour defaults to white. maxLines is written only when a value is given.
        args.putInt("color", textColor ?: Color.WHITE)
        maxLines?.let {
            args.putInt("maxLines", it)
        }
    }

    fun setImageId(@DrawableRes imageId: Int) {
        args.putInt("image_id", imageId)
    }

    fun setCancelable2(isCancel: Boolean) {
        dialog.isCancelable = isCancel
    }

    fun setCancelButton(
            content: CharSequence,
            cancelClick: (PromptDialogFragment) -> Unit
    ) {
        args.putCharSequence("cancel", content)
        dialog.cancelClick = cancelClick
    }

    fun setConfirmButton(
            content: CharSequence,
            confirmClick: (PromptDialogFragment) -> Unit
    ) {
        args.putCharSequence("confirm", content)
        dialog.confirmClick = confirmClick
    }

    fun show(fragmentManager: FragmentManager) = dialog.let {
        if (dialog.arguments == null) {
            setStyleTwo()
        }
        // commitAllowingStateLoss does not throw when the host's state has already been saved.
        fragmentManager.beginTransaction().add(it, null).commitAllowingStateLoss()
        it
    }

    fun showInActivity(context: BaseActivity): PromptDialogFragment {
        val dia = dialog
        if (dialog.arguments == null) {
            setStyleTwo()
        }
        val dialogManager = DialogManager(context)
        dialogManager.show(dia)
        return dia
    }
}

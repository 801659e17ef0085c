/*
 * A lighter builder for PromptDialogFragment: it gathers content, title and button labels in a
 * Bundle, keeps the click callbacks on the fragment, and adds the fragment to a FragmentManager.
 */
package app.dialog.listeners

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import app.bridge.Y

class PromptDialogLauncher {
    val args by lazy { Bundle() }
    val dialog by lazy { PromptDialogFragment() }

    fun setContent(content: CharSequence) {
        // The content key here comes from Y.a(1213), whereas PromptDialogBuilder writes content
        // under "content".
        args.putCharSequence(Y.a(1213), content)
    }

    fun setCancelButton(
            content: CharSequence,
            cancelClick: (PromptDialogFragment) -> Unit
    ) {
        args.putCharSequence("cancel", content)
        dialog.cancelClick = cancelClick
    }

    fun setTitle(title: CharSequence) {
        args.putCharSequence("title", title)
    }

    fun setConfirmButton(
            content: CharSequence,
            confirmClick: (PromptDialogFragment) -> Unit
    ) {
        args.putCharSequence("confirm", content)
        dialog.confirmClick = confirmClick
    }

    fun show(fragmentManager: FragmentManager) = dialog.let {
        if (it.arguments == null) {
            // Attaches the collected Bundle only once. Later show calls keep whatever arguments
            // the fragment already has.
            dialog.arguments = args
        }
        // The transaction is skipped when the fragment is already added or visible, so repeated
        // calls do not add it again.
        if (!it.isAdded && !it.isVisible) {
            fragmentManager.beginTransaction().add(it, null).commitAllowingStateLoss()
        }
        it
    }

}

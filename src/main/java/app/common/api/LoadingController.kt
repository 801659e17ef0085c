/*
 * Shows and hides a loading animation dialog by pushing one State object through a LifecycleData
 * bound to the owner's lifecycle. show and hide set the flag on that State and then notify. The
 * observer creates, reuses or dismisses the dialog.
 */
package app.common.api

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zalvolia.health.basic.dialog.BaseAlertDialog
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.health.tools.LifecycleData
import app.bridge.Y
import java.util.UUID

class LoadingController(val context: Context, lifecycleOwner: LifecycleOwner) {
    private var loadingDialog: LoadingAnimationDialog? = null
    private val state by lazy { State(null) }
    private val data by lazy { LifecycleData(state, Y.a(6415)) }
    var active = true

    /**
     * The random id marks the notifications that belong to this controller, and the observer drops
     * any whose id differs.
     */
    private data class State(var value: Boolean?, val id: String = UUID.randomUUID().toString())

    val isShowing: Boolean
        get() = loadingDialog?.isShowing ?: false

    init {
        data.observe { _, curr ->
            if (curr.value?.id != state.id) return@observe
            loadingDialog = when (curr.value?.value == true) {
                // A dialog that is still showing is reused. Otherwise a new one is made and kept
                // even when it isn't shown, so hide can still dismiss it.
                true -> loadingDialog?.takeIf { it.isShowing }
                    ?: LoadingAnimationDialog(context).apply {
                        // Only shown while no other alert dialog is tracked
                        if (BaseAlertDialog.shownDialogs.keys.size <= 0) show()
                    }
                false -> {
                    loadingDialog?.dismiss()
                    null
                }
            }
        }
        data.bindLifecycle(lifecycleOwner)
    }

    fun show() {
        state.value = true
        data.notifier.apply {
            markChanged()
            notifyObservers(state)
        }
    }

    fun hide() {
        // Once active is false, hide does nothing while show still works, so a shown dialog stays
        // up.
        if (!active) return
        state.value = false
        data.notifier.apply {
            markChanged()
            notifyObservers(state)
        }
    }
}

/*
 * Watches an entrance flag, and each time it turns true, queues a display whose show step builds
 * EidStorage with an EidResultHandler for the same activity.
 */
package app.eid2

import androidx.lifecycle.Observer
import app.common.api.EntranceData
import app.ui.dialog.DialogDisplayable
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.eid.EidStorage
import app.ui.dialog.DialogManager

class EidUpgradeObserver(private val activity: BaseActivity) : Observer<Boolean?> {

    private object EidViewModelInitializer : () -> EntranceData {
        override fun invoke(): EntranceData = EntranceData.createDefault(false)
    }

    inner class EidActivityDisplay : DialogDisplayable {
        private var callback: ((DialogDisplayable) -> Unit)? = null

        override fun show2() {
            EidStorage(activity, EidResultHandler(activity))
            // The listener is called straight after construction, not after any later result.
            callback?.invoke(this)
        }

        override fun setOnDismissListener(listener: (DialogDisplayable) -> Unit) {
            callback = listener
        }
    }

    /**
     * This must stay declared above init, because the lazy delegate is created at this line and
     * init forces it during construction.
     */
    private val viewModel by lazy(EidViewModelInitializer)

    init {
        viewModel.observeEntrance(activity, this)
    }

    override fun onChanged(t: Boolean?) {
        if (t == true) {
            DialogManager(activity).enqueue(EidActivityDisplay(), false, "eid")
        }
    }
}

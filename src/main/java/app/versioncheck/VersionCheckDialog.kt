/*
 * Wraps AppApiService.checkVersion in an ApiCallbackBuilder. On one specific error code, it sets a
 * shared flag and shows a non-cancelable update dialog. Once the flag is set, later checkVersion
 * calls skip the request and show the dialog directly.
 */
package app.versioncheck

import androidx.appcompat.app.AlertDialog
import id.AppApiService
import app.bridge.NativeUtils
import app.common.api.ApiCallbackBuilder
import result.ApiResultMapper
import app.listeners.DialogClickHandler
import app.share2.UpdateDialogDismissListener
import app.ui.dialog.DialogManager
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R

class VersionCheckDialog(val activity: BaseActivity) {
    /**
     * The service is resolved lazily from Koin with a string qualifier, on the first read of
     * value.
     */
    val viewModel: Lazy<AppApiService> = org.koin.java.KoinJavaComponent.inject(
        AppApiService::class.java, org.koin.core.qualifier.StringQualifier(NativeUtils.decryptString(6590))
    )
    var dialog: AlertDialog? = null

    companion object {
        /**
         * The flag lives in the companion, so it is shared by every instance, and no code in this
         * class resets it.
         */
        var isShowingUpdate = false
    }

    fun checkVersion() {
        if (isShowingUpdate) {
            showUpdateDialog()
        } else {
            val callback = ApiCallbackBuilder {
                ApiResultMapper.map(
                    viewModel.value.checkVersion(), activity
                )
            }
            // The predicate returns true for every error code; only the outdated-version code also
            // opens the dialog.
            callback.retryPredicate = { errorCode: Int ->
                // Error code signalling that the app version is too old
                if (errorCode == 999886) {
                    isShowingUpdate = true
                    showUpdateDialog()
                }
                true
            }
        }
    }

    fun showUpdateDialog() {
        dialog = AlertDialog.Builder(activity, R.style.CUSTOM_DIALOG_ALERT)
            .create()
        dialog?.setCancelable(false)
        dialog?.setTitle(activity.getString(R.string.api_version_too_low_title))
        dialog?.setMessage(activity.getString(R.string.api_version_too_low_content))
        dialog?.let {
            // -1 is DialogInterface.BUTTON_POSITIVE, and clicks on it go to DialogClickHandler.
            it.setButton(
                -1,
                it.context?.getString(R.string.update_immediately),
                DialogClickHandler(this)
            )
        }
        dialog?.setOnDismissListener(UpdateDialogDismissListener(this))

        val dialogManager = DialogManager(activity)
        dialogManager.enqueue(dialog!!)
    }
}

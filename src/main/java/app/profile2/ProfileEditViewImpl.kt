/*
 * Android profile-edit view: a lazily built loading dialog, error toasts made from the exception,
 * and on success a custom toast followed by the optional callback.
 */
package app.profile2

import android.content.Context

import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.hangseng.gbawellness.R

import app.network.ApiException

import app.common.api.showErrorToast

class ProfileEditViewImpl(val context: Context, private val onSuccess: (() -> Unit)?) : ProfileEditView {

    /**
     * The dialog is created on first use, so calling hideLoading before any showLoading creates a
     * dialog just to dismiss it.
     */
    private val loadingDialog: LoadingAnimationDialog by lazy { LoadingAnimationDialog(context) }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun showErrorTips(ex: ApiException) {
       context.showErrorToast(ex)
    }

    override fun onEditSuccess() {
        //弹窗显示
        SuccessToast(context).showTextRes(R.string.change_successfully)
        onSuccess?.invoke()
    }
}

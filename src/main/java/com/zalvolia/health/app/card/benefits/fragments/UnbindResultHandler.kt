/*
 * Failure callback for the card unbind request. It hides the loading indicator, then chooses one
 * of two paths. A server error opens an error dialog built from the server's code. The dialog
 * sends its tracking to TrackUnbindFailure, and ErrorDialogDismissHandler clears those values when
 * it closes. Any other exception shows a toast and leaves the page at once.
 */
package com.zalvolia.health.app.card.benefits.fragments

import app.common.api.ChangeListeners
import app.common.api.isApiException
import app.common.api.showErrorToast
import app.cardresult.CardErrorHelper
import app.network.ServerErrorException
import com.zalvolia.retrofit_data.entity.resposne.CardUnbindResp
import app.network.ApiException

class UnbindResultHandler(private val fragment: CardBenefitsFragment) :
    (ChangeListeners<CardUnbindResp>, ApiException) -> Unit {

    override fun invoke(key: ChangeListeners<CardUnbindResp>, value: ApiException) {
        fragment.loadingProgram.hide()

        if (value.isApiException()) {
            // 显示解绑错误弹窗
            val exception = value.cause as ServerErrorException
            val dialog = CardErrorHelper.buildErrorDialog(fragment.requireContext(), exception.code)
            dialog.contentListener = TrackUnbindFailure
            dialog.observeDismiss(ErrorDialogDismissHandler(fragment))
            dialog.show(fragment.childFragmentManager, null)
        } else {
            // 处理其他的异常
            fragment.requireContext().showErrorToast(value)
            // 立即返回
            fragment.onBackPressed()
        }
    }
}

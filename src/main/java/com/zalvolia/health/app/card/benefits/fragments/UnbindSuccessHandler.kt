/*
 * Success callback for the card unbind request. It hides the loading indicator and shows a success
 * dialog. The dialog's close action sends message 12 and navigates back.
 */
package com.zalvolia.health.app.card.benefits.fragments

import app.common.api.ChangeListeners
import com.zalvolia.health.app.card.benefits.dialogs.UnBindSuccessDialog
import com.zalvolia.retrofit_data.entity.resposne.CardUnbindResp

class UnbindSuccessHandler(private val fragment: CardBenefitsFragment) :
    (ChangeListeners<CardUnbindResp>, CardUnbindResp) -> Unit {
    override fun invoke(key: ChangeListeners<CardUnbindResp>, resp: CardUnbindResp) {
        fragment.loadingProgram.hide()
        val dialog = UnBindSuccessDialog(CloseSheetAction(fragment))
        dialog.show(fragment.childFragmentManager, null)
    }
}

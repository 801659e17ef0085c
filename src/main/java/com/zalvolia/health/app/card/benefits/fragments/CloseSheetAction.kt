/*
 * Sends the fragment a message with what code 12 and no target handler, then runs its back
 * navigation.
 */
package com.zalvolia.health.app.card.benefits.fragments

import android.os.Message

class CloseSheetAction(private val fragment: CardBenefitsFragment) : () -> Unit {
    override fun invoke() {
        fragment.sendMessage(Message.obtain(null, 12))
        fragment.onBackPressed()
    }
}

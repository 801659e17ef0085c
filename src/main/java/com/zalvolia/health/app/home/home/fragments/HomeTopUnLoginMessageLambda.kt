/*
 * Message handler for a HomeTopUnLoginFragment: only code 8 has an effect, and it reapplies the
 * fragment's skin.
 */
package com.zalvolia.health.app.home.home.fragments

import android.os.Message

internal class HomeTopUnLoginMessageLambda(
    private val fragment: HomeTopUnLoginFragment,
) : (Message, Message) -> Unit {
    override fun invoke(
        obtain: Message,
        message: Message,
    ) {
        when (message.what) {
            8 -> {
                fragment.skinBy()
            }
        }
    }
}

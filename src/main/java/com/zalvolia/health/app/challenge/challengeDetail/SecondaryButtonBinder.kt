package com.zalvolia.health.app.challenge.challengeDetail

import android.widget.Button

/**
 * The button stays disabled after binding until other code re-enables it.
 */
class SecondaryButtonBinder(private val label: String) : (Button) -> Unit {
    // Shows the label on the button and disables it
    override operator fun invoke(p1: Button) {
        with(p1) {
            text = label
            isEnabled = false
        }
    }
}

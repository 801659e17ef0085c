package app.events

import com.zalvolia.health.tools.EventCenter

/**
 * Event that carries a single [CharSequence] value.
 *
 * Equality is based solely on the wrapped text.
 *
 * @param text the value carried by this event
 */
data class TextEvent(
    val text: CharSequence?
) : EventCenter.Event.Base()

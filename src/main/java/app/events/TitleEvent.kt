package app.events

import com.zalvolia.health.tools.EventCenter

/**
 * Event that carries a UI title.
 *
 * @property title the title text
 */
data class TitleEvent(
    val title: CharSequence?
) : EventCenter.Event.Base()

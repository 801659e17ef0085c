package app.events

import com.zalvolia.health.tools.EventCenter

/**
 * Event that carries a single boolean `flag`.
 *
 * @param flag the value carried by this event
 */
data class FlagEvent(val flag: Boolean) : EventCenter.Event.Base()

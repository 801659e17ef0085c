package app.events

import com.zalvolia.health.tools.EventCenter

/**
 * Event that carries a single parameterless action.
 *
 * Equality is based solely on the wrapped [action].
 *
 * @param action the procedure carried by this event
 */
data class ActionEvent(
    val action: (() -> Unit)?
) : EventCenter.Event.Base()

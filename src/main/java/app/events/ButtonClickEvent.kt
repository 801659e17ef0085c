package app.events

import android.widget.Button
import com.zalvolia.health.tools.EventCenter

/**
 * Event that carries a callback taking a [Button].
 *
 * @param onClick the callback carried by this event
 */
data class ButtonClickEvent(
    val onClick: ((Button) -> Unit)?
) : EventCenter.Event.Base()

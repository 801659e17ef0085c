package app.events

import app.challenge2.ChallengeInfo
import com.zalvolia.health.tools.EventCenter

/**
 * Event that carries a single [ChallengeInfo] value.
 *
 * Equality is based solely on the wrapped value.
 *
 * @param value the challenge status carried by this event
 */
data class ObjectEvent(
    val value: ChallengeInfo?
) : EventCenter.Event.Base()

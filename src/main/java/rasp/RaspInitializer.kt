package rasp

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** Turns the runtime-protection callbacks into a stream of events, starting with INITIAL. */
class RaspInitializer {
    data class Event(val type: CallbackType, val payload: Any?)

    val payload: Any? = null
    val subject: BehaviorSubject<Event>? = BehaviorSubject.create()

    fun handleThreat(threat: Any) {
        if (threat is CallbackType) subject?.onNext(Event(threat, payload))
    }
}

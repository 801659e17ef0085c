package kn

import kotlin.coroutines.CoroutineContext

/**
 * Marker context element that serves as its own key.
 */
internal object w1_2 : CoroutineContext.Element, CoroutineContext.Key<w1_2> {

    /**
     * Returning itself lets context[w1_2] find this object directly.
     */
    override val key: CoroutineContext.Key<*>
        get() = this

}

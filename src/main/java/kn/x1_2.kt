package kn

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Context element keyed by its companion object.
 */
internal class x1_2 :
    AbstractCoroutineContextElement(x1_2) {

    /**
     * The companion is the key, so context[x1_2] finds the instance.
     */
    companion object : CoroutineContext.Key<x1_2>
}

package kn

import kotlin.coroutines.CoroutineContext

/**
 * Context element that is copied into child coroutines.
 */
internal interface w_2<S> : s1_2<S> {

    /**
     * Merges this element with [outer], the element under the same key in the context being added.
     * The return value replaces this element.
     */
    fun D(outer: CoroutineContext.Element): CoroutineContext

    /**
     * Called when this element should be copied to a new child coroutine.
     */
    fun u(): w_2<S>
}

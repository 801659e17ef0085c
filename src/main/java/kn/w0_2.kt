package kn

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * A scope with an empty context.
 */
object w0_2 : CoroutineScope {
    /**
     * Every access returns EmptyCoroutineContext, so coroutines launched here have no parent Job.
     */
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}

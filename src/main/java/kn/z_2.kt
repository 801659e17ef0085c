package kn

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Base class for continuation interceptors that run coroutines through [H].
 */
@OptIn(ExperimentalStdlibApi::class)
abstract class z_2 : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    /**
     * Polymorphic key: context[z_2] returns the interceptor only when it is a z_2, otherwise null.
     */
    companion object : AbstractCoroutineContextKey<ContinuationInterceptor, z_2>(
        ContinuationInterceptor,
        { it as? z_2 },
    )

    /**
     * Final so every intercepted continuation is an nn.d_2, which release casts back.
     */
    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        nn.d_2(this, continuation)

    /**
     * Class name plus e0_2.c of this instance.
     */
    override fun toString(): String = "${this::class.java.simpleName}@${e0_2.c(this)}"

    /**
     * Dispatches the execution of a given [block] of code in [context].
     */
    abstract fun H(context: CoroutineContext, block: Runnable)

    /**
     * Returns `true` if the execution of the coroutine should be performed with [H];
     * `false` only for [u1_2].
     */
    open fun J(context: CoroutineContext): Boolean = this !is u1_2

    /**
     * Releases a continuation created by [interceptContinuation].
     */
    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        (continuation as nn.d_2<*>).k()
    }
}

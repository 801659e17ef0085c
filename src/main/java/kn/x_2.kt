package kn

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Helpers for merging coroutine contexts.
 */
internal object x_2 {

    /**
     * Merges [b] into [a], copying or merging the [w_2] elements.
     */
    fun a(
        a: CoroutineContext,
        b: CoroutineContext,
        newOfB: Boolean
    ): CoroutineContext {
        // fast path--no special elements in old or new
        val aHasSe = this.b(a)
        val bHasSe = this.b(b)
        // Without w_2 elements plain + suffices; b's elements replace a's under the same key.
        if (!aHasSe && !bHasSe) return a + b

        // slow path --- special elements present
        var remainingB = b
        // copy and replace all special elements of the old context
        val merged = a.fold<CoroutineContext>(EmptyCoroutineContext) { acc, element ->
            when (element) {
                !is w_2<*> -> acc + element
                else -> {
                    // A matching key in b merges via D and is removed from remainingB, so the
                    // final + cannot overwrite the merge.
                    val existingElement = remainingB[element.key]
                    if (existingElement == null) {
                        // With newOfB each inherited element is copied by u() instead of shared.
                        acc + if (newOfB) {
                            element.u()
                        } else {
                            element
                        }
                    } else {
                        remainingB = remainingB.minusKey(element.key)
                        acc + element.D(existingElement)
                    }
                }
            }
        }

        // copy the special elements left in b
        if (bHasSe) {
            // Leftover w_2 elements of b are copied; others pass through unchanged.
            remainingB = remainingB.fold<CoroutineContext>(EmptyCoroutineContext) { acc, element ->
                when {
                    element is w_2<*> -> acc + element.u()
                    else -> acc + element
                }
            }
        }
        return merged + remainingB
    }

    /**
     * Check if a context has any [w_2].
     */
    fun b(
        context: CoroutineContext
    ): Boolean = context.fold(false) { acc, element ->
        acc || element is w_2<*>
    }

    /**
     * Get the new context for each coroutine.
     */
    fun c(
        coroutineScope: CoroutineScope,
        context: CoroutineContext
    ): CoroutineContext {
        val combined = a(
            coroutineScope.coroutineContext,
            context,
            newOfB = true,
        )

        // Default is added only when no interceptor is present; the identity check skips the
        // lookup for Default itself.
        return if (combined !== Dispatchers.Default && combined[ContinuationInterceptor] == null) {
            combined + Dispatchers.Default
        } else {
            combined
        }
    }


    /**
     * Schedules the thread context of the [v1_2] found among the caller frames of [completion]
     * to be restored to [context] and [oldState].
     */
    fun d(
        completion: Continuation<*>,
        context: CoroutineContext,
        oldState: Any?,
    ): v1_2<*>? {
        // Is completion a stack frame?
        if (completion !is CoroutineStackFrame) return null

        // Does the context have the w1_2 marker? If not we don't need to restore thread context.
        if (context[w1_2] == null) return null

        // Is there a v1_2 in the completion stack before a k0_2? If not we also can skip the restore
        var frame: CoroutineStackFrame = completion
        var stateFrame: v1_2<*>? = null
        // Walks caller frames, stopping at a k0_2, the end of the chain, or the first v1_2;
        // completion itself is never taken as the v1_2.
        while (frame !is k0_2<*>) {
            frame = frame.callerFrame ?: break
            if (frame is v1_2<*>) {
                stateFrame = frame
                break
            }
        }
        // If we found a v1_2 then schedule to restore the thread context
        if (stateFrame != null) {
            stateFrame.d.set(Pair(context, oldState))
        }
        return stateFrame
    }
}

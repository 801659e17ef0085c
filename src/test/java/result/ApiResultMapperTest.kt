/*
 * Checks two helpers of ApiResultMapper. bindLifecycle completes a stream and lets go of its
 * source when the owner reaches DESTROYED. retry subscribes again after an error.
 */
package result

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import call.ApiCall
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class ApiResultMapperTest {
    @org.junit.After
    fun resetProcess() = start.resetProcess()

    /**
     * A bare LifecycleOwner whose state the test moves by hand.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun callBoundToOwnerEndsWhenItIsDestroyed() {
        val owner = Owner().apply { registry.currentState = Lifecycle.State.CREATED }
        val source = PublishSubject.create<String>()
        val observer = ApiResultMapper.bindLifecycle(source, owner).test()
        source.onNext("first")
        owner.registry.currentState = Lifecycle.State.DESTROYED
        observer.assertValues("first").assertComplete()
        // No observers left on the subject shows the subscription was disposed, not just completed
        // downstream.
        assertFalse("the request is let go", source.hasObservers())
    }

    @Test
    fun retryResubscribesOnceAfterAnError() {
        val attempts = AtomicInteger()
        // defer runs its block on each subscription, so attempts counts subscriptions: the first
        // errors and the second emits 7.
        val call: ApiCall<Int> = ApiCall.defer {
            if (attempts.incrementAndGet() == 1) ApiCall.error(IllegalStateException()) else ApiCall.just(7)
        }
        ApiResultMapper.retry(call, 0L, 1).test().awaitDone(5, TimeUnit.SECONDS).assertValues(7)
        assertEquals(2, attempts.get())
    }
}

/*
 * Error callback that takes an ApiException and does nothing with it.
 */
package app.routing

import app.network.ApiException
import kotlin.jvm.internal.Lambda

object NoOpEventConsumer : Lambda<Unit>(1), (ApiException) -> Unit {

    override fun invoke(error: ApiException) {
        // no-op
    }
}

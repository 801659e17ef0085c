package app.card

import id.AppApiService
import app.network.ApiException
import di.LazyInject
import androidx.lifecycle.LifecycleOwner

class BindController(val host: LifecycleOwner) {
    var loading = false

    var onSuccess: (() -> Unit)? = null

    var onResult: ((ApiException) -> Unit)? = null
    var onVerifyAgain: (() -> Unit)? = null
    var onError: ((ApiException) -> Unit)? = null
    /** True while a card result is being posted, so only one post runs at a time. */
    var isPosting = false

    /**
     * The service is resolved on the first api.value access, not at construction.
     */
    val api: Lazy<AppApiService> = LazyInject.inject(AppApiService::class.java)
}

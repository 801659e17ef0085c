package app.card

import id.AppApiService
import app.error.RequestError
import di.LazyInject
import app.scope.ScopeOwner

class BindController(val host: ScopeOwner) {
    var loading = false

    var onSuccess: (() -> Unit)? = null

    var onResult: ((RequestError) -> Unit)? = null

    /**
     * The service is resolved on the first api.value access, not at construction.
     */
    val api: Lazy<AppApiService> = LazyInject.inject(AppApiService::class.java)
}

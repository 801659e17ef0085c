package app.routing

import com.zalvolia.health.thirdParty.PackageConfigLoader
import app.network.ApiException
import kotlin.jvm.internal.Lambda

/**
 * Error callback: runs the loader's [PackageConfigLoader.onError] function, if one is set.
 */
class ArticleSessionCallback(
    @JvmField val presenter: PackageConfigLoader
) : Lambda<Unit>(1), (ApiException) -> Unit {

    override fun invoke(error: ApiException) {
        // The error is not passed on, because onError takes no arguments; if onError is unset,
        // nothing runs.
        presenter.onError?.invoke()
    }
}

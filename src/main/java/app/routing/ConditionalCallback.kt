package app.routing

import com.zalvolia.health.thirdParty.SysConfigLoader
import app.network.ApiException
import kotlin.jvm.internal.Lambda

/**
 * Error callback for the system config request.
 *
 * Runs the loader's [SysConfigLoader.onFailure] function when the loader is enabled.
 */
class ConditionalCallback(
    @JvmField val loader: SysConfigLoader
) : Lambda<Unit>(1), (ApiException) -> Unit {

    override fun invoke(error: ApiException) {
        // When enabled is false, request errors produce no callback at all.
        if (loader.enabled) {
            loader.onFailure?.invoke()
        }
    }
}

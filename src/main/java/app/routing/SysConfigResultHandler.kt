package app.routing

import com.zalvolia.health.thirdParty.SysConfigLoader
import com.zalvolia.retrofit_data.entity.resposne.SysConfigResp
import kotlin.jvm.internal.Lambda

/**
 * Result callback for the system config request.
 *
 * Runs the loader's [SysConfigLoader.onSuccess] function when its parser
 * accepts the response, otherwise its [SysConfigLoader.onFailure] function.
 */
class SysConfigResultHandler(
    @JvmField val loader: SysConfigLoader
) : Lambda<Unit>(1), (SysConfigResp) -> Unit
{
    override fun invoke(resp: SysConfigResp) {
        // The parser's boolean result picks the callback; if that callback is unset, nothing
        // happens for that outcome.
        val isAuthorized = loader.parser.map(resp)
        if (isAuthorized) {
            loader.onSuccess?.invoke()
        } else {
            loader.onFailure?.invoke()
        }
    }
}

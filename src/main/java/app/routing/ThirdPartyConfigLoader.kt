package app.routing

import id.AppApiService
import app.bridge.NativeUtils
import com.zalvolia.health.thirdParty.PackageConfigLoader
import di.LazyInject
import network.asLiveData
import network.awaitResult
import org.koin.core.qualifier.StringQualifier as NamedQualifier

class ThirdPartyConfigLoader(
    private val helper: PackageConfigLoader
) : Function0<Any> {
    /**
     * Fetches config for the loader's package key, bound to its lifecycle owner, and waits for the
     * result.
     */
    override fun invoke(): Any {
        val qualifier = NamedQualifier(NativeUtils.a(833))
        val service = LazyInject.inject(AppApiService::class.java, qualifier)

        return service.getPackageConfig(helper.packageKey.value)
            .asLiveData(helper.owner)
            .awaitResult()
    }
}

/*
 * Supplies the network call that fetches package config for the loader's package key. The API
 * service is resolved through a named qualifier, and the response stream is mapped and bound to
 * the loader's lifecycle owner.
 */
package app.routing

import id.AppApiService
import app.bridge.NativeUtils
import com.zalvolia.health.thirdParty.PackageConfigLoader
import di.LazyInject
import com.zalvolia.retrofit_data.entity.resposne.PackageConfigResp
import io.reactivex.Observable
import result.ApiResultMapper
import org.koin.core.qualifier.StringQualifier as NamedQualifier

class ThirdPartyConfigLoader(
    private val helper: PackageConfigLoader
) : Function0<Observable<PackageConfigResp>> {
    /**
     * Fetches config for the loader's package key, bound to its lifecycle owner.
     */
    override fun invoke(): Observable<PackageConfigResp> {
        // The qualifier name comes from a native lookup and must equal the name the service was
        // registered under, or injection fails.
        val qualifier = NamedQualifier(NativeUtils.a(833))
        val service = LazyInject.inject(AppApiService::class.java, qualifier)

        return ApiResultMapper.map(service.value.getPackageConfig(helper.packageKey.value), helper.owner)
    }
}

/*
 * Feeds a fetched package-config response to the loader: the loader's parser maps it and the
 * result goes to onPackagesLoaded, if one is set.
 */
package app.routing

import com.zalvolia.health.thirdParty.PackageConfigLoader
import com.zalvolia.retrofit_data.entity.resposne.PackageConfigResp

class PackageConfigCallback(
    private val helper: PackageConfigLoader
) : Function1<PackageConfigResp, Unit> {
    override fun invoke(response: PackageConfigResp) {
        helper.onPackagesLoaded?.invoke(helper.parser.map(response))
    }
}

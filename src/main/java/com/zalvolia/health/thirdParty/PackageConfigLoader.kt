package com.zalvolia.health.thirdParty

import androidx.lifecycle.LifecycleOwner
import app.common.api.ApiCallbackBuilder
import com.zalvolia.retrofit_data.entity.resposne.PackageConfigResp
import app.routing.ArticleSessionCallback
import app.routing.PackageConfigCallback
import app.routing.ThirdPartyConfigLoader

/**
 * Loads the package configuration for [packageKey]; [parser] splits the
 * configured value into an array.
 */
class PackageConfigLoader(
    val packageKey: PackageKey,
    val owner: LifecycleOwner
) {
    enum class PackageKey(val value: String) {
        QHMS("qhms.package.name")
    }

    var onPackagesLoaded: ((Array<String>) -> Unit)? = null
    var onError: (() -> Unit)? = null

    interface PackageConfigMapper<To> {
        fun map(resp: PackageConfigResp): To
    }

    /**
     * The request starts from init, while the callbacks below are still null; its answer comes
     * back on the main thread, after the caller has set them.
     */
    init {
        ApiCallbackBuilder(false, ThirdPartyConfigLoader(this))
            .setOnSuccess(PackageConfigCallback(this))
            .setOnFail(ArticleSessionCallback(this))
            .subscribe()
    }

    /**
     * This lazy delegate is created after init has run, so parser must not be read synchronously
     * from init.
     */
    val parser: PackageConfigMapper<Array<String>> by lazy { PackageListParser() }

}

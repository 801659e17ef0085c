package com.zalvolia.health.thirdParty

import androidx.lifecycle.LifecycleOwner
import app.common.api.ApiCallbackBuilder
import com.zalvolia.retrofit_data.entity.resposne.SysConfigResp
import app.routing.ConditionalCallback
import app.routing.SysConfigFetch
import app.routing.SysConfigResultHandler

/**
 * Loads a system configuration flag for [configLoader]; [parser] maps the
 * response to a flag, and [onSuccess] or [onFailure] report the outcome.
 */
class SysConfigLoader(
    val configLoader: ConfigChannel,
    val owner: LifecycleOwner
) {
    /**
     * value is an explicit code, so reordering the entries doesn't change what each channel sends.
     */
    enum class ConfigChannel(val value: Int) {
        CUHKMC(0),
        QHMS(1),
        HOME_711(2)
    }

    var onSuccess: (() -> Unit)? = null
    var onFailure: (() -> Unit)? = null

    interface SysConfigMapper<To> {
        fun map(resp: SysConfigResp): To
    }

    /**
     * Runs before enabled is initialised, because property initialisers run in declaration order.
     */
    init {
        ApiCallbackBuilder(false, SysConfigFetch(this))
            .setOnSuccess(SysConfigResultHandler(this))
            .setOnFail(ConditionalCallback(this))
            .subscribe()
    }

    val parser: SysConfigMapper<Boolean> by lazy { SysConfigFlagParser() }
    /**
     * Declared after init, so anything init writes here synchronously is reset to true.
     */
    var enabled: Boolean = true

}

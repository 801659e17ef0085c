package app.eshop2

import kotlin.jvm.internal.Lambda

/**
 * Zero-argument request thunk; it reads api from the holder on every call.
 */
class FetchEshopInfoLambda(val holder: EshopInfoHolder) : Lambda<Any?>(0), () -> Any? {
    override fun invoke() = holder.store.api.fetchEshopInfo()
}

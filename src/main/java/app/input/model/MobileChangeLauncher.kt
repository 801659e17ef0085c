package app.input.model

import annotations.ClassBinding
import annotations.SourceKey
import com.zalvolia.health.app.home.mine.profile.mobile.change.ChangeMobileActivity

/**
 * Opens the change-mobile screen with the registered mobile under "registerMobile".
 */
interface MobileChangeLauncher {
    @ClassBinding(clazz = ChangeMobileActivity::class)
    fun openChangeMobile(@SourceKey(key = "registerMobile") registerMobile: String)
}

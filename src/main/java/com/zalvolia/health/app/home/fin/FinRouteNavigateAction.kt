/*
 * No-argument callback that calls openFinQrScanIntro on the held fragment's route.
 */
package com.zalvolia.health.app.home.fin

class FinRouteNavigateAction(private val fragment: FinFitFragment) : () -> Unit {
    override fun invoke() {
        fragment.route.openFinQrScanIntro()
    }
}

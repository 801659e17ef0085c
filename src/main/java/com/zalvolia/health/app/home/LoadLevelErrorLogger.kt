package com.zalvolia.health.app.home

import app.ui2.LogErrorAction
import app.network.ApiException

internal object LoadLevelErrorLogger : (ApiException)->Unit {
    override fun invoke(p1: ApiException) {
        val logger = LogErrorAction(
            "MainService",
            "loadLevel",
            p1
        )
        // Logging is disabled in the PRO build
        if ("PRO" != "PRO") {
            logger.invoke()
        }
    }
}

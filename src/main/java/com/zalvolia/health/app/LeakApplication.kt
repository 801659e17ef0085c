package com.zalvolia.health.app

import app.di.AppModules

/**
 * The application's base below MainApplication; the runtime-protection start-up runs in
 * RASPApplication. It starts Koin with the app's modules before MainApplication's own start-up.
 */
open class LeakApplication : RASPApplication() {
    override fun onCreate() {
        super.onCreate()
        AppModules.appContextInit(this)
    }
}

package com.zalvolia.health.app

/** The application's base below MainApplication; the runtime-protection start-up runs in RASPApplication. */
open class LeakApplication : RASPApplication()

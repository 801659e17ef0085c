package com.zalvolia.health.app.challenge.challengeDetail

import app.challenge.ActivityDetailHolder

// Supplies the lazily created shared holder instance
object InstanceGetter : () -> ActivityDetailHolder {
    /**
     * Fits anywhere a () -> ActivityDetailHolder factory is expected and returns emptyHolder.
     */
    override operator fun invoke(): ActivityDetailHolder {
        return ActivityDetailHolder.emptyHolder.value
    }
}

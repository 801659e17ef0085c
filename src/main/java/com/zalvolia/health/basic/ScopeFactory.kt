package com.zalvolia.health.basic

import app.coroutines.CoroutineBuilders
import app.coroutines.Scope

object ScopeFactory : () -> Scope {
    /**
     * Used as the lazy initializer, so each activity gets its own new scope.
     */
    override fun invoke(): Scope = CoroutineBuilders.newScope()
}

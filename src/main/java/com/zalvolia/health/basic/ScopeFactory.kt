/*
 * Supplies a new main-thread coroutine scope each time it is invoked.
 */
package com.zalvolia.health.basic

import kotlinx.coroutines.CoroutineScope as Scope
import kotlinx.coroutines.MainScope

object ScopeFactory : () -> Scope {
    override fun invoke(): Scope = MainScope()
}

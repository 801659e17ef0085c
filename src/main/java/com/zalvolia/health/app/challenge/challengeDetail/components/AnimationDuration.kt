/*
 * Returns the constant 1200 as a Long each time it is invoked.
 */
package com.zalvolia.health.app.challenge.challengeDetail.components

object AnimationDuration : () -> Long {
    override fun invoke(): Long {
        return 1200L
    }
}

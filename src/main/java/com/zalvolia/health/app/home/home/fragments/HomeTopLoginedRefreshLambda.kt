/*
 * Callback that ignores the HealthDataSource it receives and reloads today's steps on whichever
 * thread invokes it.
 */
package com.zalvolia.health.app.home.home.fragments

import app.health.data.HealthDataSource

internal class HomeTopLoginedRefreshLambda(
    private val fragment: HomeTopLoginedFragment,
) : (HealthDataSource?) -> Unit {
    override fun invoke(dataSource: HealthDataSource?) {
        fragment.presenter.run {
            loadTodaySteps()
        }
    }
}

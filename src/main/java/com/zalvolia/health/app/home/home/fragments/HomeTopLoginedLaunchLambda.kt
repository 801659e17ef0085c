/*
 * Callback that ignores the HealthDataSource it receives and starts today's step load in a
 * coroutine on the IO dispatcher, off the main thread.
 */
package com.zalvolia.health.app.home.home.fragments

import androidx.lifecycle.lifecycleScope
import app.health.data.HealthDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class HomeTopLoginedLaunchLambda(
    private val fragment: HomeTopLoginedFragment,
) : (HealthDataSource?) -> Unit {
    override fun invoke(dataSource: HealthDataSource?) {
        // The coroutine lives in the fragment's lifecycleScope, so it is cancelled when the
        // fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            fragment.presenter.loadTodaySteps()
        }
    }
}

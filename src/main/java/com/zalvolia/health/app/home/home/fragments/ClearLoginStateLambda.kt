/*
 * A singleton callback that, given a HomeNavigator, only asks it to open the dashboard.
 */
package com.zalvolia.health.app.home.home.fragments

import app.home.presenter.HomeNavigator

object ClearLoginStateLambda : (HomeNavigator) -> Unit {
    override fun invoke(navigator: HomeNavigator) {
        navigator.openDashboard()
    }
}

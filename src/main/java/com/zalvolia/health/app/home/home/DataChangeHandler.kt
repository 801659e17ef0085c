/*
 * Reacts to a change of two boolean lifecycle values by launching, in the home fragment's scope, a
 * coroutine that applies the login state from the first one.
 */
package com.zalvolia.health.app.home.home

import com.zalvolia.health.tools.LifecycleData
import image.FragmentHelper
import kotlinx.coroutines.launch

class DataChangeHandler(
    private val fragment: HomeFragment
) : (LifecycleData<Boolean>, LifecycleData<Boolean>) -> Unit {

    /**
     * value is unused; only field reaches LoginStatusCoroutine.
     */
    override fun invoke(field: LifecycleData<Boolean>, value: LifecycleData<Boolean>) {
        FragmentHelper.scopeOf(fragment).launch {
            LoginStatusCoroutine(fragment, field).execute()
        }
    }
}

package com.zalvolia.health.extension

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import java.util.WeakHashMap

private val resultCallbacks = WeakHashMap<Activity, (Int, Int, Intent?) -> Unit>()

/** A callback that an activity hands each result it gets (BaseActivity.onActivityResult). */
var Activity.activityResultCallback: ((Int, Int, Intent?) -> Unit)?
    get() = resultCallbacks[this]
    set(value) {
        if (value == null) resultCallbacks.remove(this) else resultCallbacks[this] = value
    }

private val fragmentResultCallbacks = WeakHashMap<Fragment, (Int, Int, Intent?) -> Unit>()

/** A callback that a fragment hands each result it gets (BaseFragment.onActivityResult). */
var Fragment.activityResultCallback: ((Int, Int, Intent?) -> Unit)?
    get() = fragmentResultCallbacks[this]
    set(value) {
        if (value == null) fragmentResultCallbacks.remove(this) else fragmentResultCallbacks[this] = value
    }

/** Hands the results that come back to this activity to [listener] (ThirdPartyNavigator). */
fun Activity.onActivityResultForThirdParty(listener: (Int, Int, Intent?) -> Unit) {
    activityResultCallback = listener
}

/** Hands the results that come back to this fragment to [listener] (ThirdPartyNavigator). */
fun Fragment.onActivityResultForThirdParty(listener: (Int, Int, Intent?) -> Unit) {
    activityResultCallback = listener
}

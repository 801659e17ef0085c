/*
 * Wraps a BaseActivity or a BaseFragment so callers can read a context and start activities, with
 * or without a result, without knowing which one they hold. Each constructor fixes the target and
 * builds launch lambdas that forward to it.
 */
package com.zalvolia.health.tools

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseFragment

class ActivityOrFragment {
    private var targetObj: Any
    var context: Context
    var startActivity: (Intent) ->Unit
    var startActivityForResult: (Intent, Int) -> Unit


    val activity: BaseActivity? get() = targetObj as? BaseActivity
    /**
     * Each safe cast yields null for the other kind, so exactly one of activity and fragment is
     * non-null.
     */
    val fragment: BaseFragment? get() = targetObj as? BaseFragment
    /**
     * Hard cast: throws ClassCastException when the wrapped object is not an LifecycleOwner.
     */
    val lifecycleOwner: LifecycleOwner get() = targetObj as LifecycleOwner
    val isActivity: Boolean get() = targetObj is Activity

    constructor(targetObj: BaseActivity) {
        this.targetObj = targetObj
        this.context = targetObj
        this.startActivity = { targetObj.startActivity(it) }
        this.startActivityForResult = {intent, requestCode ->
            targetObj.startActivityForResult(intent, requestCode)}
    }

    constructor(fragment: BaseFragment) {
        this.targetObj = fragment
        // requireContext() throws IllegalStateException if the fragment is not attached, so this
        // wrapper must be built after attachment.
        this.context = fragment.requireContext()
        this.startActivity = {fragment.startActivity(it)}
        this.startActivityForResult = {intent, requestCode ->
            fragment.startActivityForResult(intent, requestCode)}
    }

}

/*
 * Shows the terms-and-conditions layout with a toolbar titled from a string resource. View lookups
 * are cached per id, as in the other activities.
 */
package com.zalvolia.health.app.home.insurance.cuhkmc.onlinereservation.terms

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R
import app.common.api.ToolbarHelper

class TermsAndConditionsActivity : BaseActivity(){
    val viewCache = mutableMapOf<Int, View>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_and_conditions)
        ToolbarHelper(this, findCachedViewById(R.id.toolBar) as Toolbar, true).setTitle(getString(R.string.terms_and_conditions))
    }

    /**
     * Private here, unlike the public lookups in the other activities. Null results are not
     * stored.
     */
    private fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = delegate.findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}

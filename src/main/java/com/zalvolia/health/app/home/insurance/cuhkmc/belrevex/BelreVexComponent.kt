/*
 * Makes the QR-scan sign-in button visible and wires its clicks once the base component's
 * onDataBound hook runs. Lookups under this view are cached per id.
 */
package com.zalvolia.health.app.home.insurance.cuhkmc.belrevex

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import click.ViewClickBinder
import com.zalvolia.health.R
import com.zalvolia.health.app.home.insurance.cuhkmc.base.SignInAndTeleServiceBaseComponent
import app.eshop.click.ViewClickHandler

class BelreVexComponent(context: Context, attrs: AttributeSet) : SignInAndTeleServiceBaseComponent(context, attrs) {
    val viewCache = mutableMapOf<Int, View>()
    /**
     * The button keeps its layout-defined visibility until this hook runs.
     */
    override fun onDataBound() {
        (`_$_findCachedViewById`(R.id.btn_qrscan_sign_in) as TextView).apply {
            visibility = View.VISIBLE
            // The handler gets the component, not the button, so it acts with the component as
            // context.
            ViewClickBinder.bindClick(this, ViewClickHandler(this@BelreVexComponent))
        }
    }

    /**
     * A per-component cache of lookups that searches under this view. Null
     * results are not stored.
     */
    fun `_$_findCachedViewById`(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}

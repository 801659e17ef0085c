/*
 * Looks up the toolBar child of the held view on every call, without caching.
 */
package com.zalvolia.health.app.home.fin

import android.view.View
import com.zalvolia.health.R

class FinToolbarProvider(private val view: View) : () -> View {
    override fun invoke(): View = view.findViewById(R.id.toolBar)
}

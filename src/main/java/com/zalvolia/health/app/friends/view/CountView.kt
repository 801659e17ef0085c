/*
 * Shows a number in the txt_count view inflated from view_text_count. The found view is kept in an
 * id-keyed map, so repeated setCount calls skip findViewById.
 */
package com.zalvolia.health.app.friends.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cache.CacheMapFactory
import com.zalvolia.health.R as HealthR
import com.hangseng.gbawellness.R
import app.bridge.NativeUtils

class CountView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Keyed by view id; built by CacheMapFactory from the context and NativeUtils.a(2497).
     */
    private val viewCache: MutableMap<Int, View> = CacheMapFactory.create(context, NativeUtils.a(2497))

    init {
        inflate(context, R.layout.view_text_count, this)
    }

    /**
     * Checks the cache first and stores the view on its first successful lookup; if txt_count is
     * absent the cast to TextView throws. Example: setCount(42) shows "42".
     */
    fun setCount(count: Int) {
        ((viewCache[HealthR.id.txt_count]
            ?: findViewById<View>(HealthR.id.txt_count)?.also { viewCache[HealthR.id.txt_count] = it })
            as TextView).setText(count.toString())
    }
}

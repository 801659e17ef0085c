/*
 * Hosts the tier detail screen. It sets the layout and toolbar title, then places
 * TierDetailFragment in the container.
 */
package com.zalvolia.health.app.tier.detail

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.common.api.ToolbarHelper
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity

/**
 * Hosts TierDetailFragment, which loads the member's tier, its cards and preview pages.
 */
class TierDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tier_detail)
        ToolbarHelper(this, findViewById<Toolbar>(R.id.toolBar)).setTitleRes(R.string.tier_detail_title)
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing fragment, and replacing it again would discard that fragment and its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, TierDetailFragment())
                .commit()
        }
    }
}

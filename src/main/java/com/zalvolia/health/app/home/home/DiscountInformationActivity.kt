/*
 * Shows the discount information screen, which only inflates its layout in onCreate and holds no
 * other logic.
 */
package com.zalvolia.health.app.home.home

import android.os.Bundle
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R

class DiscountInformationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discount_information)
    }
}

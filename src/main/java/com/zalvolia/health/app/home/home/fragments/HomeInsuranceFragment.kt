/*
 * Home-screen insurance page that only inflates its layout through the base class, with an empty
 * setup block.
 */
package com.zalvolia.health.app.home.home.fragments

import android.os.Bundle
import com.zalvolia.health.basic.BaseFragment

class HomeInsuranceFragment :BaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.fragment_home_insurance) {

        }
    }
}

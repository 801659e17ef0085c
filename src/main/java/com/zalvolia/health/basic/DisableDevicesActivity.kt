/*
 * Shows the error warning page layout and nothing else; onCreate only sets the content view.
 */
package com.zalvolia.health.basic

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hangseng.gbawellness.R

class DisableDevicesActivity:AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error_warning_page)
    }

}

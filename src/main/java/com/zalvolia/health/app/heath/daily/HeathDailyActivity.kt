/*
 * Screen that shows daily health data. It binds a data-bound custom view to a HealthDataViewModel
 * scoped to the activity, and it adds a toolbar with a title and a button that opens the
 * data-source switch screen. Each onCreate also records a page-view tracking event.
 */
package com.zalvolia.health.app.heath.daily

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.binding.DailyBinding
import com.zalvolia.health.app.melriLix.ui.switchDataSource.SwitchDataSourceActivity
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.tealium.TrackManager
import com.hangseng.gbawellness.R
import app.health.dashboard.HealthDataViewModel
import app.common.api.ToolbarHelper

class HeathDailyActivity : BaseActivity() {

    /**
     * viewModels() keeps this instance alive across configuration changes, so the data survives a
     * rotation.
     */
    private val viewModel: HealthDataViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setContentView inflates the layout, sets it as the content view and returns the binding;
        // dailyView is the custom view declared in that layout.
        val view = DataBindingUtil.setContentView<DailyBinding>(
            this, R.layout.activity_heath_daily
        ).dailyView

        view.bind(viewModel, this, supportFragmentManager)

        // This runs on every onCreate, so a recreated activity, for example after a rotation,
        // records the event again.
        TrackManager.getInstance().trackByName("daily-health-data")

        // The toolbar ID comes from com.zalvolia.health.R, while the layout and strings come from
        // com.hangseng.gbawellness.R.
        val topBar: Toolbar = findViewById(com.zalvolia.health.R.id.top_bar)
        val toolbarHelper = ToolbarHelper(this, topBar, true)
        toolbarHelper.setTitle(getString(R.string.daily_heath_data))
        // The button records its tracking event first and then opens SwitchDataSourceActivity.
        toolbarHelper.addTextButton(
            getString(R.string.switch_data_source)) {
            TrackManager.getInstance().trackByName("change-data-source")
            startActivity(Intent(this, SwitchDataSourceActivity::class.java))
        }
    }
}

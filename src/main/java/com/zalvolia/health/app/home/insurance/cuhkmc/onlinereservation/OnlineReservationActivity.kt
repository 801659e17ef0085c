/*
 * Hosts the online reservation screen. It gives the component this activity as lifecycle owner,
 * makes the component's cancel action finish the activity, and shows the component's terms dialog
 * at once through the support fragment manager. The toolbar gets a title and a close icon that
 * also finishes, so either declining the terms or closing leaves the screen.
 */
package com.zalvolia.health.app.home.insurance.cuhkmc.onlinereservation

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import app.common.api.ToolbarHelper
import app.ui2.setLightStatusBar

class OnlineReservationActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar(this, true)
        setContentView(R.layout.activity_online_reservation)
        findViewById<OnlineReservationComponent>(R.id.component).apply {
            lifecycleOwner = this@OnlineReservationActivity
            val fm = supportFragmentManager
            cancelClick = {
                finish()
            }
            dialog?.show(fm)

        }
        val toolBar =  findViewById<Toolbar>(R.id.toolBar)
        ToolbarHelper(this,toolBar,true).apply {
            setTitle(getString(R.string.online_reservation))
            addIconButton(R.mipmap.icon_dialog_close) {
                finish()
            }
        }
    }
}

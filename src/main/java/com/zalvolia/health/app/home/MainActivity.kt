package com.zalvolia.health.app.home

import android.os.Bundle
import app.eid2.EidUpgradeObserver
import com.zalvolia.health.app.home.vipper.MainComponent
import com.zalvolia.health.basic.BaseActivity

/**
 * The main screen: MainComponent with its five tabs. openedFromPush is the start flow's "reOpen"
 * flag; the Home tab reads it to decide on its pop-up.
 */
class MainActivity : BaseActivity() {
    var openedFromPush = false
    lateinit var mainComponent: MainComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openedFromPush = intent.getBooleanExtra("reOpen", false)
        mainComponent = MainComponent(this, supportFragmentManager)
        mainComponent.id = MAIN_COMPONENT_ID
        setContentView(mainComponent)
        mainComponent.setLifecycleOwner(this)
        EidUpgradeObserver(this)
    }

    companion object {
        private const val MAIN_COMPONENT_ID = 0x0A11
    }
}

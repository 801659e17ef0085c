package com.zalvolia.health.app.home

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import app.eid2.EidUpgradeObserver
import app.home.hooks.ShowTierUpgradeDialog
import com.zalvolia.health.app.home.vipper.MainComponent
import com.zalvolia.health.basic.MelriLixActivity
import com.zalvolia.health.push.MessageCenter
import com.zalvolia.health.thirdParty.CallMeHearActivity

/**
 * The main screen: MainComponent with its five tabs; a MelriLixActivity, as the Home tab connects
 * the health data client through its host. openedFromPush is the start flow's "reOpen"
 * flag; the Home tab reads it to decide on its pop-up.
 */
class MainActivity : MelriLixActivity() {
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
        // Messages that screens over it send without a listener of their own (home pop-up, offer buttons) open their screen from here.
        MessageCenter(this, ShowTierUpgradeDialog(this)).dispatcher
        openRequestedTab(intent)
        // MainService loads the member's level and message count for the tabs while it is bound.
        bindService(Intent(this, MainService::class.java), serviceConnection, BIND_AUTO_CREATE)
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    override fun onDestroy() {
        unbindService(serviceConnection)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openRequestedTab(intent)
    }

    /** A deep link that CallMeHearActivity took in runs its screen's step once the main screen is up. */
    override fun onResume() {
        super.onResume()
        CallMeHearActivity.pendingAction?.let { CallMeHearActivity.pendingAction = null; it(this) }
    }

    /**
     * Screens that return to the main screen name the tab to show under "gotoMainTab" (0..4);
     * without it the current tab stays.
     */
    private fun openRequestedTab(intent: Intent?) {
        val tab = intent?.getIntExtra("gotoMainTab", -1) ?: -1
        if (tab >= 0) {
            mainComponent.setTabSync(tab)
        }
    }

    companion object {
        private const val MAIN_COMPONENT_ID = 0x0A11
    }
}

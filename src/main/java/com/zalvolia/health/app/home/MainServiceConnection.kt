package com.zalvolia.health.app.home

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class MainServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) { }
    override fun onServiceDisconnected(name: ComponentName?) { }
}

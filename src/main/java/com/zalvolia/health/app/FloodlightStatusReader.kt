/*
 * Reads the floodlight report flag from the given SharedPreferences through PrefsReader, with
 * false passed as the default, so the object can be used directly as a function.
 */
package com.zalvolia.health.app

import android.content.SharedPreferences
import app.listeners.PrefsReader
import app.bridge.Y

/**
 * 读取 floodlight 上报状态
 */
object FloodlightStatusReader : (SharedPreferences) -> Boolean {
    override fun invoke(prefs: SharedPreferences): Boolean {
        return PrefsReader.readBoolean(prefs, Y.a(4911), "floodlight_report_status", false)
    }
}

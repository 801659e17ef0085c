/*
 * Reads the UI_DEV flag from the given preferences, with false as the default; the other key
 * argument comes from NativeUtils.getString(214).
 */
package com.zalvolia.health.app.home.home

import android.content.SharedPreferences
import app.bridge.NativeUtils
import app.listeners.PrefsReader

object ReadUiDevAction : (SharedPreferences) -> Boolean {
    override fun invoke(prefs: SharedPreferences): Boolean {
        return PrefsReader.readBoolean(prefs, NativeUtils.getString(214), "UI_DEV", false)
    }
}

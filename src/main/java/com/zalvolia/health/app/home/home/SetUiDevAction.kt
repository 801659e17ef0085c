/*
 * Stores UI_DEV as the inverse of value, so true writes false; ReadUiDevAction reads this key.
 */
package com.zalvolia.health.app.home.home

import android.content.SharedPreferences

class SetUiDevAction(private val value: Boolean) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putBoolean("UI_DEV", !value)
    }
}

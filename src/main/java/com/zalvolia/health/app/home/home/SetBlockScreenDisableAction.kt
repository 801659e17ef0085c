/*
 * Writes BLOCK_SCREEN_DISABLE as the inverse of value, so passing true stores false.
 */
package com.zalvolia.health.app.home.home

import android.content.SharedPreferences

class SetBlockScreenDisableAction(private val value: Boolean) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putBoolean("BLOCK_SCREEN_DISABLE", !value)
    }
}

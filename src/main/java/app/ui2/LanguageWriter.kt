/*
 * A function object that stores its language under "app-language" and applies the edit
 * asynchronously, after AppInit.initialize has run once.
 */
package app.ui2

import android.content.SharedPreferences
import app.bridge.AppInit

class LanguageWriter(private val language: String) :
        (SharedPreferences.Editor) -> Unit {
        companion object {
            init {
                AppInit.initialize()
            }
        }

        override fun invoke(p1: SharedPreferences.Editor) =
            p1.putString("app-language", language).apply()
    }

/*
 * Writes each message to the Android info log under one fixed tag.
 */
package app.fitness2

import android.util.Log

class FitLogger {
    fun log(s: String) {
        Log.i("HangsengMelriLixGoogleFitImpl", s)
    }
}

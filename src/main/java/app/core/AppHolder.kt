package app.core

import android.app.Application

/**
 * The running application for code that has no Context. While dispatchErrors is false (until the
 * application sets it), ApiCallbackBuilder does not hand API failures to the application.
 */
class AppHolder {

    var dispatchErrors: Boolean = false

    lateinit var application: Application

    companion object {
        @JvmStatic
        val instance = AppHolder()
    }
}

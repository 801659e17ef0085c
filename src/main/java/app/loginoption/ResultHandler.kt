/*
 * A result callback that ignores the code and the Intent. It runs the wrapped action only when
 * SessionManager's token is neither null nor empty.
 */
package app.loginoption

import android.content.Intent
import android.text.TextUtils
import app.listeners.SessionManager

internal class ResultHandler(private val callback: () -> Unit) :
    Function2<Int, Intent?, Unit> {
    override fun invoke(resultCode: Int, data: Intent?) {
        var token = SessionManager.instance.token
        if (!TextUtils.isEmpty(token)) {
            callback.invoke()
        }
    }
}

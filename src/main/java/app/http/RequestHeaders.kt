package app.http

import android.text.TextUtils
import app.listeners.SessionManager
import okhttp3.Request

/** Headers that every request of the app carries: the app's platform and, once logged in, the session token. */
object RequestHeaders {
    fun addHeaders(builder: Request.Builder): Request.Builder {
        builder.header("native-app", "Android")
        val token = SessionManager.instance.token
        if (!TextUtils.isEmpty(token)) builder.header("token", token)
        return builder
    }
}

/*
 * Stores a non-empty string as the shared session token and posts true through
 * EntranceData.create(false); an empty string changes nothing.
 */
package app.listeners

import android.text.TextUtils
import app.common.api.EntranceData

internal object TokenSaver : (String) -> Unit {
    override fun invoke(p1: String) {
        if (!TextUtils.isEmpty(p1)) {
            val instance = SessionManager.instance
            instance.token = p1
            EntranceData.create(false).postValue(true)
        }
    }
}

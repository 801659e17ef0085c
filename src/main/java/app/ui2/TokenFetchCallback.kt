/*
 * Passes a non-null value straight to callback. For null, it asks owner for a second value and
 * combines it with the stored token. The token comes from owner.prefs, which must be an
 * EditablePreferences. The two parts are joined only when both are non-empty, so "ab" and "cd"
 * give "abcd", and an empty part gives "".
 */
package app.ui2

import android.text.TextUtils
import app.bridge.NativeUtils
import app.common.api.KeyBox

class TokenFetchCallback(private val callback: (String) -> Unit, private val owner: KeyBox) :
    (String?) -> Unit {

    override fun invoke(p1: String?) {
        when {
            p1 == null -> {
                owner.get(NativeUtils.a(0x1787), null, object : (String?) -> Unit {
                    override fun invoke(p2: String?) {
                        val holder: EditablePreferences = owner.prefs as EditablePreferences
                        val token = holder.read(TokenReader)
                        val z = !TextUtils.isEmpty(token) && !TextUtils.isEmpty(p2)
                        val by = when (z) {
                            true -> StringBuilder().append(token).append(p2).toString()
                            false -> ""
                        }
                        callback.invoke(by)
                    }
                })
            }
            else -> callback.invoke(p1)
        }
    }
}

/*
 * Stand-in for the runtime-protection (RASP) SDK's registration call; the SDK is not served here.
 * It keeps the threat callback and reports no threat: nothing on this machine is checked.
 */
package ntm

import android.content.Context

object e_2 {
    var callback: ((Any) -> Unit)? = null

    @JvmStatic
    fun b(context: Context, callback: (Any) -> Unit) {
        this.callback = callback
    }
}

/*
 * Reacts to error codes from the API factories. Codes 999988, 999993, 999888 and 999995 post an
 * ActionRunnable with the code to the main thread and set the entrance value to false, 999996 only
 * sets that value, and every other code is ignored.
 */
package app.di

import android.os.Handler
import android.os.Looper
import app.common.api.IntLifecycleData
import app.common.api.EntranceData
import app.dispatch.ActionRunnable

object ErrorCodeHandler : (Int) -> Unit {
    override fun invoke(code: Int) {
        when (code) {
            999988, 999993, 999888, 999995 -> {
                // Hand the code over on the main thread
                val holder = IntLifecycleData()
                val handler = Handler(Looper.getMainLooper())
                handler.post(ActionRunnable(holder, code))
                EntranceData.FACTORY(false).postValue(false);
            }

            999996 -> {
                EntranceData.FACTORY(false).postValue(false);
            }
        }
    }
}

/*
 * Forwards HealthDataStore connection events to SamsungHealthSource, updating its connected flag
 * and invoking its connectedListener or disconnectedListener.
 */
package health

import android.widget.Toast
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthDataStore
import app.bridge.NativeUtils

internal class ConnectionListener(private val owner: SamsungHealthSource) :
    HealthDataStore.ConnectionListener {
    override fun onConnected() {
        owner.connected = true
        val listener = owner.connectedListener
        listener?.invoke(true)
    }

    override fun onConnectionFailed(result: HealthConnectionErrorResult?) {
        // Only error code 4 also shows a long toast built from a native string and the code.
        if (result != null && result.errorCode == 4) {
            Toast.makeText(
                owner.activityHolder.fetchAppContext(),
                "${NativeUtils.a(5059)}${result.errorCode}",
                Toast.LENGTH_LONG
            ).show()
        }
        // When the SDK offers a resolution, it is started on the owner's activity before the
        // listener receives false.
        if (result != null && result.hasResolution()) {
            result.resolve(owner.activity)
        }
        val listener = owner.connectedListener
        listener?.invoke(false)
    }

    override fun onDisconnected() {
        owner.connected = false
        val listener = owner.disconnectedListener
        listener?.invoke(true)
    }
}

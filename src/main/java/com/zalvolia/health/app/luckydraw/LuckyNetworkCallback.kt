/*
 * Reacts to system connectivity changes for the lucky draw screen. Only onAvailable acts: it
 * re-requests the draw details on the activity's lifecycle scope. The first availability event is
 * skipped unless the previous load failed. Every other callback only builds a log action.
 */
package com.zalvolia.health.app.luckydraw

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.lifecycleScope
import com.zalvolia.health.R
import com.zalvolia.health.app.luckydraw.view.ListLuckyDrawView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui2.LogInfoAction

private const val TAG = "LuckyDraw-Debug"

internal class LuckyNetworkCallback(private val activity: LuckyDashboardActivity) :
    ConnectivityManager.NetworkCallback() {
    /**
     * This stays false until the first onAvailable finishes, which marks the initial connection as
     * already handled.
     */
    private var hasConnected = false

    override fun onAvailable(network: Network) {
        LogInfoAction(TAG, "网络已连接, ${activity.loadFailedFlag}").let { action ->
            if ("PRO" != "PRO") action()
        }
        // && binds tighter than ||, so this reads (hasConnected && not spinning) ||
        // loadFailedFlag. On the first call with a successful load, it is (false && …) || false,
        // so the request is skipped. On a reconnect while the wheel is spinning, it is (true &&
        // false) || false, so the request is also skipped. If loadFailedFlag is true, the request
        // always runs.
        if (hasConnected && !activity.findViewById<ListLuckyDrawView>(R.id.mLuckyDraw)
                .isSpinning || activity.loadFailedFlag
        ) {
            // lifecycleScope ties the request to the activity, so it is cancelled when the
            // activity is destroyed. Dispatchers.Main keeps view access on the UI thread.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.requestLuckyDrawDetail()
            }
        } else {
            LogInfoAction(TAG, "第一次连网不执行").let { action ->
                if ("PRO" != "PRO") action()
            }
        }
        // The flag is set after the check, so the first event is still treated as the initial
        // connection.
        if (!hasConnected) {
            hasConnected = true
        }
    }

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {

        LogInfoAction(TAG, "onBlockedStatusChanged").let { action ->
            if ("PRO" != "PRO") action()
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {

        LogInfoAction(TAG, "onCapabilitiesChanged").let { action ->
            if ("PRO" != "PRO") action()
        }
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {

        LogInfoAction(TAG, "onLinkPropertiesChanged").let { action ->
            if ("PRO" != "PRO") action()
        }
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {

        LogInfoAction(TAG, "onLosing").let { action ->
            if ("PRO" != "PRO") action()
        }
    }

    override fun onLost(network: Network) {

        LogInfoAction(TAG, "网络已断开").let { action ->
            if ("PRO" != "PRO") action()
        }
    }

    override fun onUnavailable() {
        LogInfoAction(TAG, "onUnavailable").let { action ->
            if ("PRO" != "PRO") action()
        }
    }
}

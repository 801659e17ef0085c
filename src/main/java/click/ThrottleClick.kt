package click

import android.view.View
import android.os.SystemClock

/**
 * A click listener that lets one click through per interval: repeat taps within the interval
 * after the last accepted click are dropped, so a double tap does not act twice.
 */
fun bindThrottleViewClick(view: View, intervalMs: Long = 500L, onClick: (View) -> Unit) {
    var lastClick = 0L
    view.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= intervalMs) {
            lastClick = now
            onClick(it)
        }
    }
}

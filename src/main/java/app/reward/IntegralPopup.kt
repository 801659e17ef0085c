/*
 * Shows an overlay for a point award. A RewardCallbacks method stores 10, 50 or 100 in points and
 * calls finishReceive, which, inside the host, publishes true, posts message 2 to the application
 * and dismisses. onInit inflates the layout and hands setup to LayoutSetup, either at once or
 * through pendingCallbacks, depending on the host state. onDismissed cancels the animation that
 * PlayAnimationAction stores in animatorSet.
 */
package app.reward

import android.animation.AnimatorSet
import android.content.Context
import android.os.Message
import android.view.LayoutInflater
import app.ui.OverlayHost
import com.zalvolia.health.app.MainApplication
import com.zalvolia.health.tools.LifecycleData
import com.hangseng.gbawellness.R
import java.util.ArrayList

class IntegralPopup(context: Context) : OverlayHost(context), RewardCallbacks {
    /**
     * LayoutSetup reads this into the rolling digit display; it stays 0 until a reward callback
     * sets it.
     */
    var points = 0
    /**
     * Set by PlayAnimationAction once the sequence starts; null before that.
     */
    var animatorSet: AnimatorSet? = null

    override fun onTenPoints() {
        points = 10
        finishReceive()
    }

    override fun onHundredPoints() {
        points = 100
        finishReceive()
    }

    override fun onFiftyPoints() {
        points = 50
        finishReceive()
    }

    override fun onInit() {
        view = (inflater.value as LayoutInflater).inflate(R.layout.popup_receivel_integral, null)
        val action: () -> Unit = {
            val setup = LayoutSetup(this)
            view?.let { setup(it, it) }
        }
        // Runs at once in states 1 and 3, otherwise the action is queued
        when (state) {
            1, 3 -> action()
            else -> {
                // The queue is created on the first deferral; later deferrals append to the same
                // list.
                if (pendingCallbacks == null) {
                    pendingCallbacks = ArrayList()
                }
                pendingCallbacks?.add(action)
            }
        }
    }

    override fun onDismissed() {
        // A no-op if no animation was started.
        animatorSet?.cancel()
    }

    fun finishReceive() {
        runInHost { context, _ ->
            LifecycleData<Boolean>(null, null).notifyValue(true)
            (context.applicationContext as MainApplication).postMessage(Message.obtain().also {
                it.what = 2
            })
            dismiss()
        }
    }
}

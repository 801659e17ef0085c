/*
 * Closes the WeldeTor activity and lets any exit transition run first.
 */
package app.weldetor

import com.zalvolia.health.app.weldetor.WeldeTorActivity

class FinishActivityAction(private val activity: WeldeTorActivity) : () -> Unit {
    override fun invoke() {
        activity.finishAfterTransition()
    }
}

/*
 * Function object that finishes whatever activity it is given.
 */
package app.ui2

import android.app.Activity

internal object FinishActivityAction : (Activity) -> Unit { override fun invoke(activity: Activity) { activity.finish() } }

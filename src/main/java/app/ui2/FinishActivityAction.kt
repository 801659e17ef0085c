package app.ui2

import android.app.Activity
import app.functions.OneArgFunction

/**
 * Finishes any activity it is given, whatever its type.
 */
internal object FinishActivityAction : OneArgFunction<Activity, Unit> { override fun invoke(activity: Activity) { activity.finish() } }

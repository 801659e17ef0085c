/*
 * Builds a new EditablePreferences from the activity and the name "event-back-door" on each call.
 */
package app.listeners

import app.ui2.EditablePreferences
import com.zalvolia.health.app.ErrorActivity

class BackDoorEventProvider(
    val activity: ErrorActivity
) : () -> EditablePreferences {
    override fun invoke() =
        EditablePreferences(activity, "event-back-door")
}

package app.eshop.click

import app.melrilix.MelriLixSettings
import com.zalvolia.health.app.heath.dashboard.components.todayHealthData.TodayHealthDataComponent

/**
 * This runs as the callback of ensureAuthorized. It counts as not visible only when both the label
 * is empty and the stored type is 0.
 */
class HealthPermissionCheck(val component: TodayHealthDataComponent) : () -> Unit {
    override fun invoke() {
        val context = component.context
        // Without a stored label, the stored type decides; otherwise always visible
        HealthDataVisibilityCallback(component).invoke(
            if (MelriLixSettings.getMelriLixLabel(context).isEmpty()) MelriLixSettings.getMelriLixType(context) != 0 else true
        )
    }
}

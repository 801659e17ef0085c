/*
 * Picks which health data source to build from a numeric type code, which is either passed in or
 * read from stored preferences. The preferences object is created lazily on the first use of
 * store, so constructing the settings touches no storage. The companion helpers read the type from
 * the preferences file named health-kit-setting-sp and map it to a short display label.
 */
package app.melrilix

import android.content.Context
import app.fitness2.MelriLixGoogleFitImpl
import app.health.data.HealthDataSource
import app.health.sync.HuaweiHealthDataSource
import app.stepsensor.StepSensorMelriLixImpl
import app.ui2.EditablePreferences
import health.SamsungHealthSource
import app.bridge.NativeUtils

class MelriLixSettings(
    context: Context,
) {
    val prefs = lazy {
        EditablePreferences(
            context = context,
            value = NativeUtils.a(3506),
        )
    }

    val store: EditablePreferences
        get() = prefs.value

    fun createHandler(
        contextProvider: HealthDataSource.ContextProvider,
        type: Int?,
    ): HealthDataSource? {
        // An explicit type overrides the stored one. The stored key defaults to 0, which gives
        // null like any code other than 1, 2, 3 or 5.
        return when (type ?: store.read(MelriLixTypeLoader)) {
            1 -> HuaweiHealthDataSource(contextProvider)
            2 -> SamsungHealthSource(contextProvider)
            3 -> MelriLixGoogleFitImpl(contextProvider)
            5 -> StepSensorMelriLixImpl(contextProvider)
            else -> null
        }
    }

    companion object {
        @JvmStatic
        fun getMelriLixType(context: Context): Int {
            return EditablePreferences(context, "health-kit-setting-sp").read(MelriLixTypeReader)
        }

        @JvmStatic
        fun getMelriLixLabel(context: Context): String {
            // Codes other than 2, 3 and 5 give an empty label.
            return when (getMelriLixType(context)) {
                2 -> "Samsung"
                3 -> "GoogleFit"
                5 -> "Sensor"
                else -> ""
            }
        }
    }
}

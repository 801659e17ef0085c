package com.zalvolia.health.app.step

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.listeners.SessionManager
import app.melrilix.MelriLixSettings
import app.melrilix.MelriLixTypeWriter
import app.stepsensor.StepSensorMelriLixImpl
import app.ui2.EditablePreferences
import com.zalvolia.health.app.heath.authorization.AuthManagerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import server.BackendStandIn

/** Job 20, as far as the step store lets it (README: its step_record table is made by a string-store statement): with the
 *  phone's step counter chosen and allowed as the app stores that, the signed-in Home connects the sensor source, which
 *  schedules the record and clean-up workers, and the source's registerListener starts StepService, which listens to the
 *  counter. (RecordStepWorker looks its sensor service up by a string-store name, so under the stand-in it fails; README.) */
@RunWith(RobolectricTestRunner::class)
class StepSensorTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun sensorSourceSchedulesStepWorkAndListens() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        MelriLixSettings(context).store.edit2(MelriLixTypeWriter(5)).commit()
        EditablePreferences(context, "health-kit-setting-sp").edit2(MelriLixTypeWriter(5)).commit()
        EditablePreferences(context, "app-user-sp-${SessionManager.instance.region}").edit { putBoolean(AuthManagerFragment.SP_KEY, true) }.commit()
        val sensors = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))
        val main = start.startMain(backend, backend.signIn(BackendStandIn.Account("852", "91234567", "Walk2026!")))
        val work = WorkManager.getInstance(context)
        start.waitFor { main.healthClient is StepSensorMelriLixImpl && work.getWorkInfosForUniqueWork("delete_step").get().isNotEmpty() }
        val record = work.getWorkInfosForUniqueWork("record_step").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, record.state)
        shadowOf(main.application).grantPermissions(android.Manifest.permission.ACTIVITY_RECOGNITION)
        (main.healthClient as StepSensorMelriLixImpl).registerListener(null)  // what the source screen's sensor row asks of it
        start.waitFor { shadowOf(main.application).peekNextStartedService() != null }
        Robolectric.buildService(StepService::class.java, shadowOf(main.application).nextStartedService).create().startCommand(0, 1)
        assertEquals(listOf(StepCounterListener::class.java), shadowOf(sensors).listeners.map { it.javaClass })
    }
}

/*
 * Receives step-counter sensor events and, when the count changes, saves it through StepManager
 * and stores it in the service's lastStepCount.
 */
package com.zalvolia.health.app.step

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import app.ui2.LogDebugAction
import app.bridge.Y
import app.messages.StepManager

class StepCounterListener(
    private val service: StepService
) : SensorEventListener {

    override fun onSensorChanged(event: SensorEvent?) {
        event?.run {
            if (sensor.type == Sensor.TYPE_STEP_COUNTER) {
                // TYPE_STEP_COUNTER reports a cumulative float count in values[0], and toLong
                // drops any fraction.
                val currentTimeStamp = event.values[0].toLong() // 当前传感器步数
                val logAction = LogDebugAction(Y.a(4547), "step counter value: $currentTimeStamp")
                if ("PRO" != "PRO") {
                    logAction.invoke()
                }
                // Saving happens only on a change: readings 100, 100, 105 save twice, because the
                // second 100 matches lastStepCount.
                if (service.lastStepCount != currentTimeStamp) {
                    StepManager.saveStep(service, currentTimeStamp)
                    service.run {
                        lastStepCount = currentTimeStamp
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}

/*
 * Registers a listener on the device's default step counter for as long as ten concurrent logging
 * jobs run, then unregisters it and reports success. The jobs must all finish before the listener
 * is removed and the worker returns.
 */
package com.zalvolia.health.app.step

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.ui2.LogDebugAction
import app.bridge.Y

class RecordStepWorker(
    context: Context,
    parameters: WorkerParameters,
) : CoroutineWorker(context, parameters) {
    /**
     * Resolved on first use, which happens at registration in doWork, when the worker's context is
     * available.
     */
    private val sensorManager by lazy {
        context.getSystemService(Y.a(1284)) as SensorManager
    }
    /**
     * getDefaultSensor returns null on devices without a step counter sensor.
     */
    private val stepSensor by lazy {
        this.sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
    }

    override suspend fun doWork(): Result {
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent?) {
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                return
            }
        }
        // Registration sits before the try so the finally block unregisters the listener exactly
        // once, whether the jobs finish, throw or are cancelled.
        sensorManager.registerListener(listener, stepSensor, SensorManager.SENSOR_DELAY_NORMAL)
        try {
            // coroutineScope waits for all ten children; if one throws, the rest are cancelled and
            // the exception skips Result.success.
            coroutineScope {
                (0 until 10).map {
                    async {
                        val action = LogDebugAction(Y.a(5821), "doWork jobs")
                        // Debug logging only runs outside the PRO flavor
                        if ("PRO" != "PRO") {
                            action()
                        }
                    }
                }.awaitAll()
            }
        } finally {
            sensorManager.unregisterListener(listener)
        }
        return Result.success()
    }
}

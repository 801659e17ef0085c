package com.zalvolia.health.app.step

import android.app.Service
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.IBinder

/**
 * Background service that listens to the phone's step counter and hands each new total to
 * StepCounterListener, which stores it.
 */
class StepService : Service() {

    /** The last counter total stored, so repeated totals are not stored twice. */
    var lastStepCount: Long = -1L

    private val listener by lazy { StepCounterListener(this) }

    private val sensorManager by lazy {
        getSystemService(SENSOR_SERVICE) as SensorManager
    }

    override fun onCreate() {
        super.onCreate()
        // Devices without a step counter register nothing.
        sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)?.let {
            sensorManager.registerListener(listener, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    override fun onDestroy() {
        sensorManager.unregisterListener(listener)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}

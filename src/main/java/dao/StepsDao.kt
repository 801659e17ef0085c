/*
 * Only method signatures are given here: step records are inserted one at a time and day totals
 * updated one at a time, while reads return lists or, for getLastStepRecordBefore, a single record
 * that may be null.
 */
package dao

import app.steps3.BootStepRecord
import app.steps3.StepSummary

/**
 * Step tables of AppDatabase: step_record (sensor readings) and day_step_count (day totals).
 */
interface StepsDao {
    fun insertStepRecord(record: BootStepRecord)

    fun updateDayStepCount(item: StepSummary)

    fun getAllDayStepCounts(): List<StepSummary>

    fun getAllStepRecords(): List<BootStepRecord>

    fun getStepRecordsFrom(startTime: Long): List<BootStepRecord>

    fun getLastStepRecordBefore(time: Long): BootStepRecord?

    fun loadDaySteps(startTime: Long, endTime: Long): List<StepSummary>

    fun getLatestDayStepList(count: Int): List<StepSummary>

    fun countStepRecordBefore(time: Long): Int

    fun deleteStepRecordBefore(time: Long)

    fun deleteRecordsOlderThan(time: Long)
}

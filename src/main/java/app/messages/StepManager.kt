package app.messages

import android.content.Context
import android.os.SystemClock
import androidx.room.Room
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.steps3.BootStepRecord
import app.steps3.StepSummary
import com.zalvolia.health.app.step.RecordStepWorker
import com.zalvolia.health.app.step.StepDeleteWorker
import com.zalvolia.health.db.AppDatabase
import dao.StepsDao
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Phone step sensor store: keeps each step-counter reading (counted from the last boot) in
 * step_record and turns the readings into day totals in day_step_count.
 */
object StepManager {

    @JvmField
    val instance: StepManager = this

    /** Readings whose boot times differ by more than this belong to different boots. */
    private const val BOOT_TOLERANCE = 60_000L

    fun getStepDao(context: Context): StepsDao {
        val database = AppDatabase.INSTANCE ?: synchronized(AppDatabase) {
            AppDatabase.INSTANCE ?: Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "common_db.db"
            )
                .allowMainThreadQueries()
                .build()
                .also { AppDatabase.INSTANCE = it }
        }
        return database.dao()
    }

    fun ensureStepWorkScheduled(context: Context) {
        val workManager = WorkManager.getInstance(context.applicationContext)
        workManager.enqueueUniquePeriodicWork(
            "record_step",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<RecordStepWorker>(15, TimeUnit.MINUTES).build()
        )
        workManager.enqueueUniquePeriodicWork(
            "delete_step",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<StepDeleteWorker>(1, TimeUnit.DAYS).build()
        )
    }

    /**
     * Stores one step-counter total, with the time of the last boot that the counter counts from.
     */
    fun saveStep(context: Context, step: Long) {
        val now = System.currentTimeMillis()
        getStepDao(context).insertStepRecord(
            BootStepRecord(now, now - SystemClock.elapsedRealtime(), step)
        )
    }

    /**
     * Recomputes the day totals from the readings, from the day of [startTime] ([extraDays] days
     * earlier) on. Each reading adds its difference to the reading before it; after a reboot the
     * counter starts again from 0, so the whole reading counts.
     */
    fun distributeSteps(context: Context, startTime: Long, extraDays: Int) {
        val dao = getStepDao(context)
        val dayStart = dayOf(startTime) - TimeUnit.DAYS.toMillis(extraDays.toLong())
        var previous: BootStepRecord? = dao.getLastStepRecordBefore(dayStart)
        val days = LinkedHashMap<Long, StepSummary>()
        for (record in dao.getStepRecordsFrom(dayStart)) {
            val last = previous
            val added = when {
                last == null -> 0L
                Math.abs(record.bootTime - last.bootTime) > BOOT_TOLERANCE -> record.step
                record.step >= last.step -> record.step - last.step
                else -> record.step
            }
            val day = dayOf(record.sessionId)
            val summary = days[day]
            days[day] = if (summary == null) {
                StepSummary(day, record.sessionId, record.sessionId, added)
            } else {
                StepSummary(day, summary.firstTime, record.sessionId, summary.steps + added)
            }
            previous = record
        }
        for (summary in days.values) {
            dao.updateDayStepCount(summary)
        }
    }

    private fun dayOf(time: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }
}

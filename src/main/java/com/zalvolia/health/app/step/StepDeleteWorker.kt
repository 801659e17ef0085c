/*
 * Trims stored step records so only the four most recent days remain. Each run reuses or creates
 * the shared database instance, reads the latest days, and deletes older records only when a
 * fourth day exists and something predates it.
 */
package com.zalvolia.health.app.step

import android.content.Context
import androidx.room.Room
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zalvolia.health.db.AppDatabase
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class StepDeleteWorker(
    context: Context,
    parameters: WorkerParameters,
) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {

        // The async block is awaited at once, so doWork returns only after the cleanup finishes
        // and rethrows any database exception.
        coroutineScope {
            async {
                val context = applicationContext
                // Double-checked locking means concurrent runs build at most one shared database
                // instance and store it in AppDatabase.INSTANCE.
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
                val stepDao = database.dao()
                // Once four days are stored, drop step records older than the fourth most recent day
                val topData = stepDao.getLatestDayStepList(4)
                // With three or fewer day entries nothing is deleted; with four, the last entry's
                // id becomes the cutoff.
                if (topData.size > 3) {
                    val dayTime = topData.last().id
                    // Counting first skips the delete call when no record is older than the
                    // cutoff.
                    if (stepDao.countStepRecordBefore(dayTime) > 0) {
                        stepDao.deleteStepRecordBefore(dayTime)
                    }
                }
            }.await()
        }
        return Result.success()
    }
}

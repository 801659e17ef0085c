/*
 * Deletes step records through the shared Room database, building it and caching it in
 * AppDatabase.INSTANCE on first use.
 */
package com.zalvolia.health.app.step

import android.view.View
import androidx.room.Room
import com.zalvolia.health.db.AppDatabase

@Suppress("UNCHECKED_CAST")
class ClearStepRecordsJob(
    val view: View
) {

    suspend fun run() {
        val context = view.context
        val database = AppDatabase.INSTANCE ?: synchronized(AppDatabase) {
            // The second null check inside the lock stops two callers that raced past the first
            // check from each building a database.
            AppDatabase.INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "common_db.db")
                .allowMainThreadQueries()
                .build()
                .also { AppDatabase.INSTANCE = it }
        }
        // The cutoff is the time of this call.
        database.dao().deleteRecordsOlderThan(System.currentTimeMillis())
    }

}

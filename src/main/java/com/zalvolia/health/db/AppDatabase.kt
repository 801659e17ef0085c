/*
 * Room database exposing the steps DAO, with a volatile shared instance slot.
 */
package com.zalvolia.health.db

import dao.StepsDao
import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun dao(): StepsDao

    companion object {
        @JvmField
        @Volatile
        var INSTANCE: AppDatabase? = null
    }
}

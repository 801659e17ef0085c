package com.zalvolia.health.db

import dao.StepsDao
import h1.e_2

abstract class AppDatabase : e_2() {
    abstract fun dao(): StepsDao

    companion object {
        /**
         * Volatile so an instance written on one thread is seen by others.
         */
        @JvmField
        @Volatile
        var INSTANCE: AppDatabase? = null
    }
}

/*
 * Exports all step records and daily step counts as one JSON log file, then shares it through the
 * fragment. The database is fetched or built the same way as in ClearStepRecordsJob. Querying,
 * serializing and writing all run on the IO dispatcher, and sharing runs back in the caller's
 * context.
 */
package com.zalvolia.health.app.step

import android.view.View
import androidx.room.Room
import com.zalvolia.health.db.AppDatabase
import com.google.gson.Gson
import app.ui2.LogDebugAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.bridge.Y
import java.io.File
import java.io.FileOutputStream

@Suppress("UNCHECKED_CAST")
class ExportStepLogJob(
    val view: View,
    val fragment: TestStepSensorFragment
) {

    suspend fun run() {
        val context = view.context
        val database = AppDatabase.INSTANCE ?: synchronized(AppDatabase) {
            AppDatabase.INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "common_db.db")
                .allowMainThreadQueries()
                .build()
                .also { AppDatabase.INSTANCE = it }
        }
        val dao = database.dao()
        // The block yields the written File, or null when no external files directory is
        // available.
        val file = withContext(Dispatchers.IO) {
            // Each list is turned into a JSON string first, so the outer map holds strings and the
            // final log holds JSON text nested as string values.
            val toJson = Gson().toJson(dao.getAllStepRecords())
            val stepsJson = Gson().toJson(dao.getAllDayStepCounts())

            val json = mapOf(
                Y.a(1861) to toJson,
                "days" to stepsJson
            )
            val log = Gson().toJson(json)

            var filePath: File? = null
            // getExternalFilesDir returns null when shared storage is unavailable, and then
            // nothing is written or shared.
            val externalFilesDir = fragment.requireContext().getExternalFilesDir(null)
            if (externalFilesDir != null) {
                filePath = File(externalFilesDir, "step_record.log")
                // 如果文件不存在，则创建新文件
                if (!filePath.exists()) {
                    val parentDir = File(filePath.parent!!)
                    if (!parentDir.exists() || !parentDir.isDirectory) {
                        parentDir.mkdirs()
                    }
                    filePath.createNewFile()
                }
                // FileOutputStream truncates an existing file, so each export replaces the
                // previous log rather than appending to it.
                val fos = FileOutputStream(filePath)
                fos.write(log.toByteArray(Charsets.UTF_8))
                fos.flush()
                fos.close()
            }
            filePath
        }
        if (file != null) {
            val logAction = LogDebugAction("test", "file:$file")
            if ("PRO" != "PRO") {
                logAction.invoke()
            }
            fragment.shareFile(file = file)
        }
    }

}

/*
 * Handles the latest-stats read. It derives a steps goal, then reads step sessions from the last
 * upload time (endTime) until now. StepsResultCallback adds calories and distance to those
 * sessions, and the sessions are then turned into request models and uploaded. The outcome reaches
 * uploader.finish: true after a successful upload, false when the upload fails or no records come
 * back.
 */
package app.dravoria

import app.common.api.ApiCallbackBuilder
import app.fitness.RateStats
import app.health.auth.AuthErrorType
import app.health.data.ResultCallback2
import app.melrilix.MelriLixSettings
import app.listeners.SessionManager
import app.ui.Toaster
import app.ui2.LogInfoAction
import com.zalvolia.retrofit_data.entity.request.CaloriesDataModel
import com.zalvolia.retrofit_data.entity.request.DistanceDataModel
import com.zalvolia.retrofit_data.entity.request.HealthDataUploadReq
import com.zalvolia.retrofit_data.entity.request.StepsDataModel
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import app.bridge.Y

class StepsAverageCallback(
    val average: Ref.IntRef,
    val uploader: HealthDataUploader,
    val endTime: Long
) : ResultCallback2<RateStats> {
    override fun onResult(p0: AuthErrorType, p1: Array<RateStats>) {

        // The goal is the integer mean of the first entry's rateLowest and count, so 4000 and 6001
        // give 5000. An empty result gives 0, and later entries are ignored.
        average.element = p1.let {
            if (it.isNotEmpty())
                (it[0].rateLowest + it[0].count) / 2
            else
                0
        }
        val averageLog = LogInfoAction("HealthDataUploadCoroutine", Y.a(616) + average.element)
        if ("PRO" != "PRO") {
            averageLog.invoke()
        }
        // The session window runs from the server's last upload time to now. StepsResultCallback
        // gets the same two bounds for its calorie and distance reads.
        val end = System.currentTimeMillis()
        uploader.healthManager?.readSessions(
            endTime,
            end,
            StepsResultCallback(uploader, endTime, end) {
                val records = it
                val recordsLog = LogInfoAction(
                    "HealthDataUploadCoroutine",
                    "获取到今日步数：$records size=${records.size}"
                )
                if ("PRO" != "PRO") {
                    recordsLog.invoke()
                }
                // Calories and distance are divided by 1000, so 1500f becomes 1.5f, and a missing
                // value is sent as 0f. Start and end times are also divided by 1000.
                val datacal = records.map {
                    CaloriesDataModel(
                        it.calories?.div(1000) ?: 0f,
                        it.endTime / 1000,
                        it.startTime / 1000
                    )
                }
                val datadis = records.map {
                    DistanceDataModel(
                        it.distance?.div(1000) ?: 0f,
                        it.endTime / 1000,
                        it.startTime / 1000
                    )
                }
                // The label read from MelriLixSettings is sent as the request's dataType.
                val type = MelriLixSettings.getMelriLixLabel(uploader.context.applicationContext)
                // All three lists are built from records in the same order, so index i in each one
                // describes the same session.
                val data = records.map {
                    StepsDataModel(
                        (it.count),
                        it.endTime / 1000,
                        it.startTime / 1000
                    )
                }

                val req = HealthDataUploadReq(
                    caloriesDataModelList = datacal,
                    distanceDataModelList = datadis,
                    stepsDailyGoal = this@StepsAverageCallback.average.element,
                    stepsDataModelList = data,
                    currentTimeMillis = System.currentTimeMillis(),
                    dataType = type
                )

                // With no records nothing is sent and finish(false) is reported, so an empty
                // window counts as a failure for the start callback.
                if (records.isNotEmpty()) {
                    val reqLog = LogInfoAction("HealthDataUploadCoroutine", "准备上传数据：$req")
                    if ("PRO" != "PRO") {
                        reqLog.invoke()
                    }
                    ApiCallbackBuilder<BaseResp> {
                        uploader.api.value.uploadHealthData(req)
                    }.also { builder ->
                        builder.setOnSuccess DravoRiaSuccessHandler@{
                            // finish runs before the debug output, so the loader is hidden and the
                            // caller is notified even if the toast code throws.
                            uploader.finish(true)
                            val successLog = LogInfoAction("HealthDataUploadCoroutine", "上传数据成功！")
                            if ("PRO" != "PRO") {
                                successLog.invoke()
                            }

                            // In debuggable sessions the upload count and the request as JSON are
                            // appended to the shared buffer, and the whole buffer is shown in a
                            // toast.
                            if (SessionManager.instance.debuggable) {
                                uploader.buffer.append("\n 成功上传：${req.stepsDataModelList?.size ?: 0}条")

                                uploader.buffer.append("\n 数据内容为：${Gson().toJson(req)}")
                                Toaster.DialogBuilder.makeToast(
                                    uploader.context,
                                    "准备上传数据：${uploader.buffer}",
                                    1
                                )
                                    .show()
                            }
                        }
                        builder.setOnFail DravoRiaErrorHandler@{
                            // A failure hides the loader and reports false first. In debuggable
                            // sessions the error message is then appended to the buffer and shown.
                            uploader.finish(false)
                            val failLog = LogInfoAction("HealthDataUploadCoroutine", "上传失败：${it.message}")
                            if ("PRO" != "PRO") {
                                failLog.invoke()
                            }

                            if (SessionManager.instance.debuggable) {
                                uploader.buffer.append("\n 步数上传失败：${it.message}")
                                Toaster.DialogBuilder.makeToast(
                                    uploader.context,
                                    "准备上传数据：${uploader.buffer}",
                                    1
                                )
                                    .show()
                            }
                        }
                    }
                } else {
                    //没有数据，不上传
                    val emptyLog = LogInfoAction("HealthDataUploadCoroutine", "数据为空，不上传")
                    if ("PRO" != "PRO") {
                        emptyLog.invoke()
                    }
                    uploader.finish(false)
                }
            }
        )

    }
}

/*
 * Handles a loaded last-upload time. Unless the response code is 100711, it records the timestamp.
 * The timestamp goes into the uploader's buffer as a formatted date when the session is
 * debuggable, and into a log message otherwise. Then it is passed to onTimeLoaded.
 */
package app.dravoria

import app.listeners.SessionManager
import app.ui2.LogInfoAction
import com.zalvolia.retrofit_data.entity.resposne.HealthDataUploadLastTimeResp
import java.text.SimpleDateFormat

// 最后上传时间加载成功回调
class DravoRiaSuccessHandler(
    val presenter: HealthDataUploader,                          // 持有调试缓冲区的上传器
    val onTimeLoaded: (Long) -> Unit                            // 最后上传时间回调
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        var logContent: String                              // 日志内容
        // Any argument that is not a HealthDataUploadLastTimeResp throws ClassCastException here.
        val latestData = p1 as HealthDataUploadLastTimeResp
        // 返回码为 100711 时不处理
        if (latestData.code != 100711) {
            // 调试模式下写入调试缓冲区
            if (SessionManager.instance.debuggable) {
                // 将最后上传时间时间戳格式化为日期时间字符串
                val formattedTime = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
                    .format(latestData.data)
                // 拼接到调试缓冲区
                presenter.buffer.append(
                    "最后上传时间为：$formattedTime"
                )
            } else {
                // 非 PRO 环境下打印最后上传时间
                logContent = "最后时间为：" + latestData.data
                val log = LogInfoAction("HealthDataUploadCoroutine", logContent)
                if ("PRO" != "PRO") log.invoke()
            }
            // 回调最后上传时间
            onTimeLoaded.invoke(latestData.data)
        }
        // Unit is returned on every path, including code 100711, where onTimeLoaded is never
        // called and nothing is recorded.
        return Unit
    }
}

/*
 * Handles a failed last-upload-time request by logging the exception's message and ending the
 * uploader's run with a failure result.
 */
package app.dravoria

import app.network.ApiException
import app.ui2.LogInfoAction

// 最后上传时间加载失败回调
class DravoRiaErrorHandler(
    val presenter: HealthDataUploader             // 持有上传状态的上传器
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        var logContent: String                   // 日志内容
        // Any argument that is not an ApiException throws ClassCastException here.
        val apiException = p1 as ApiException
        logContent = "最后时间获取失败：" + apiException.message
        val log = LogInfoAction("HealthDataUploadCoroutine", logContent)
        if ("PRO" != "PRO") log.invoke()
        // 以失败状态结束上传
        presenter.finish(false)
        return Unit
    }
}

package app.steps3

/**
 * 步数记录:开机时间与步数
 */
data class BootStepRecord(
    val sessionId: Long,
    val bootTime: Long,
    val step: Long
)

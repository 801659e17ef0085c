package app.steps3

/**
 * 步数记录:开机时间与步数
 */
data class BootStepRecord(
    @JvmField val sessionId: Long,
    @JvmField val bootTime: Long,
    @JvmField val step: Long
)

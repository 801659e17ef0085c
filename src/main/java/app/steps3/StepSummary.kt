package app.steps3

/**
 * 步数汇总:首次记录时间、最后记录时间与步数
 */
data class StepSummary(
    @JvmField val id: Long,
    @JvmField val firstTime: Long,
    @JvmField val lastTime: Long,
    @JvmField val steps: Long
)

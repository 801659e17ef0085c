package app.steps3

/**
 * 步数汇总:首次记录时间、最后记录时间与步数
 */
data class StepSummary(
    val id: Long,
    val firstTime: Long,
    val lastTime: Long,
    val steps: Long
)

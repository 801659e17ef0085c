/*
 * Holds one step-history record: an optional month, a date, a step count and a time.
 */
package app.steps4

data class StepHistoryData(
    val month: String?,
    val date: String,
    val steps: Int,
    val time: Int

)

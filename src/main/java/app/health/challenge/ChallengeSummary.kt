/*
 * Day items plus continuous day, left day and last integral counts.
 */
package app.health.challenge

data class ChallengeSummary(
    val items: List<ChallengeItem>,
    val continuousDay: Int,
    val leftDay: Int,
    val lastIntegral: Int,
)

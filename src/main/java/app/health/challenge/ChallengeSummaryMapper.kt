package app.health.challenge

import com.zalvolia.retrofit_data.entity.resposne.ChallengeCurrentListResp
import io.reactivex.functions.Function
import java.util.Calendar

/**
 * Turns the current daily-challenge list into the card's summary: one item per day in start
 * order (day 1 to 28), the current run of compliant days, the days left to the next weekly
 * reward and that reward (50 points, 100 on day 28).
 */
object ChallengeSummaryMapper : Function<ChallengeCurrentListResp, ChallengeSummary> {

    private fun dayStart(offsetDays: Int): Long {
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.DAY_OF_YEAR, offsetDays)
        }.timeInMillis
    }

    // Start times may come in seconds or in milliseconds.
    private fun millis(time: Long): Long = if (time < 100_000_000_000L) time * 1000 else time

    override fun apply(resp: ChallengeCurrentListResp): ChallengeSummary {
        val today = dayStart(0)
        val tomorrow = dayStart(1)
        val yesterday = dayStart(-1)
        val sorted = resp.data.sortedBy { it.startTime }
        val items = sorted.mapIndexed { index, item ->
            val start = millis(item.startTime)
            ChallengeItem(
                item.id,
                item.isdone,
                item.receiveStatus,
                index + 1,
                start >= tomorrow,
                start in today until tomorrow,
                start in yesterday until today
            )
        }
        val continuousDay = sorted.maxOfOrNull { it.continuousComplianceDays } ?: 0
        val nextReward = minOf(28, (continuousDay / 7 + 1) * 7)
        return ChallengeSummary(
            items,
            continuousDay,
            maxOf(0, nextReward - continuousDay),
            if (nextReward == 28) 100 else 50
        )
    }
}

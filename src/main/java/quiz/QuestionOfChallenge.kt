package quiz

import java.io.Serializable

/**
 * A health quiz challenge as the screens use it. status is the server's quiz status (1 not
 * started, 3 ended, otherwise open); canChallenge is set when a result already exists;
 * componentType picks the banner component shown with the result.
 */
class QuestionOfChallenge(
    val points: Int,
    val id: Int,
    val title: String,
    val description: String,
    val content: String,
    val bannerUrl: String,
    val questions: List<QuestionItem>,
    val totalCount: Int,
    val canChallenge: Boolean,
    val status: Int,
    val showReward: Boolean,
    val componentType: Int
) : Serializable {
    val imageUrl: String get() = bannerUrl

    /** Questions that carry an answer. */
    val answeredCount: Int get() = questions.count { (it.selectedIndex ?: -1) >= 0 }
}

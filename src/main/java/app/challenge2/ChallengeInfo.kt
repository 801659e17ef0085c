/*
 * Holds one challenge's display data: id, name, description, days remaining, cover image location,
 * and status flags that default to false.
 */
package app.challenge2

class ChallengeInfo(
    val challengeId: Int,
    val name: String,
    val description: String,
    val remainDay: Int,
    val coverImageLocation: String,
    val isProcessing: Boolean = false,
    val isOver: Boolean = false,
    val isJoinedByMe: Boolean = false,
    val isAnswer:Boolean = false,
    val isNotStart:Boolean = false
) {

    /**
     * Equality uses only challengeId, so two instances with the same id but different names or
     * flags are equal; hashCode hashes only the id to match.
     */
    override fun equals(other: Any?): Boolean = other is ChallengeInfo && this.challengeId == other.challengeId

    override fun hashCode(): Int {
        return challengeId.hashCode()
    }

    override fun toString(): String {
        return "ChallengeInfo(id=$challengeId, name=$name, description=$description, remainDay=$remainDay, coverImageLocation=$coverImageLocation, isProcessing=$isProcessing, isOver=$isOver, isJoinedByMe=$isJoinedByMe, isAnswer=$isAnswer, isNotStart=$isNotStart)"
    }

}

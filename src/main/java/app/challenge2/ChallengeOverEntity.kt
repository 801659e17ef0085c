/*
 * Serializable result row for a finished challenge, with avatar as an Int and integral and rankSeq
 * kept as strings. Unlike ChallengeInfo, its equality compares every field.
 */
package app.challenge2

import java.io.Serializable

class ChallengeOverEntity(
    val challengeId: Int,
    val name: String,
    val avatar: Int,
    val integral:String ,
    val rankSeq: String,
    val isComplete: Boolean
): Serializable {

    /**
     * Two entities are equal only when all six fields match, after a quick reference check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChallengeOverEntity) return false

        if (challengeId != other.challengeId) return false
        if (name != other.name) return false
        if (avatar != other.avatar) return false
        if (integral != other.integral) return false
        if (rankSeq != other.rankSeq) return false
        if (isComplete != other.isComplete) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same six fields that equals compares with a multiplier of 31, so equal
        // entities hash equally; isComplete adds 1 or 0.
        var result = challengeId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + integral.hashCode()
        result = 31 * result + rankSeq.hashCode()
        result = 31 * result + (if (isComplete) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ChallengeOverEntity(challengeId=$challengeId, name=$name, avatar=$avatar, integral=$integral, rankSeq=$rankSeq, isComplete=$isComplete)"
    }

}

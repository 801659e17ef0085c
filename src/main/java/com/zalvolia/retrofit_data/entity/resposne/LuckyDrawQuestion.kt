/*
 * Response model for a lucky-draw question whose identity rests on id alone, so two instances with
 * different options or answerState still compare and hash equal.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class LuckyDrawQuestion(
    val answerState: Int,
    val copywriting1: String,
    val copywriting2: String,
    val id: Int,
    val options: List<LuckyDrawQuestionOption>,
    val questionImage: String,
    val questionTitle: String
) {
    override fun equals(other: Any?): Boolean {
        if (other is LuckyDrawQuestion) {
            return other.id == id
        }
        // Any object that is not a question falls through to Any's identity check, which yields
        // false.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        object State {
            const val STATE_ANSWERED_OVER = 1
            const val STATE_ANSWERED_FAIL = 2
            const val STATE_NOT_ANSWERED_YET = 3
            const val STATE_CANNOT_ANSWER = 4
        }
    }
}

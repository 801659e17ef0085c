/*
 * Receives events from a challenge item list: item selection, day and position changes, day picks,
 * and replacing the item at an index.
 */
package app.challenge.answer

import quiz.QuestionOfChallenge

interface ChallengeItemListener {

    fun onItemSelected(item: QuestionOfChallenge)

    fun onDayChanged(day: Int)

    fun onPositionChanged(position: Int)

    fun onSelectDay(position: Int)

    fun onItemChanged(index: Int, item: QuestionOfChallenge)
}

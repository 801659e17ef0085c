/*
 * Wraps a date string as a section header entry in the history list, which toString prints as
 * Title(date=...).
 */
package app.challenge.history

data class ChallengeTitle(val date: String) {

    override fun toString(): String = "Title(date=$date)"
}

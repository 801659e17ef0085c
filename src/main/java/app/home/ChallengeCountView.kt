/*
 * Display the challenge-count callbacks drive: loading on and off, failure, count.
 */
package app.home

interface ChallengeCountView {

    fun onLoading()

    fun onFail()

    fun unLoading()

    fun showChallengeCount(count: Int)
}

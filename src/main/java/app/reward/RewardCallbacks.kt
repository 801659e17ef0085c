/*
 * Receives which of three point rewards a successful integral request earned.
 */
package app.reward

interface RewardCallbacks {
    fun onTenPoints()
    fun onHundredPoints()
    fun onFiftyPoints()
}

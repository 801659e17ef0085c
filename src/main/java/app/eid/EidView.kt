/*
 * View callbacks that the eID presenter and its handlers drive for loading and completion.
 */
package app.eid

interface EidView {
    fun showLoading()
    fun hideLoading()
    fun onEidCompleted()
}

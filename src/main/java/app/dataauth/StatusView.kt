/*
 * View contract for the status request: loading toggles and a boolean result.
 */
package app.dataauth

interface StatusView {
    fun showLoading()
    fun hideLoading()
    fun onReceiveStatus(status: Boolean)
}

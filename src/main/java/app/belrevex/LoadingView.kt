/*
 * Screen contract the sign-in handlers drive: loading on, loading off, close.
 */
package app.belrevex

interface LoadingView {
    fun showLoading()
    fun hideLoading()
    fun close()
}

/*
 * Loading-indicator pair shared by both view interfaces.
 */
package app.cardbind

interface LoadingView {
    fun onLoading()
    fun hideLoading()
}

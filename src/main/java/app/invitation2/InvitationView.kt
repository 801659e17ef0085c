/*
 * Callbacks the invitation presenter drives: loading state, errors, the earned integral and
 * closing.
 */
package app.invitation2

import app.network.ApiException

interface InvitationView {
    fun showError(error: ApiException)
    fun showLoading()
    fun hideLoading()
    fun success(integral: Int)
    fun close()
}

/*
 * Callbacks for a loading flow, covering success, failure, timeout, retry, showing and hiding
 * loading, and checking package names.
 */
package app.ui.loading

interface LoadingCallback {

    fun onSuccess()

    fun onFailure()

    fun onTimeout()

    fun onRetry()

    fun isPackageAllowed(packageName: String): Boolean

    fun getPackageName(): String

    fun onLoading()

    fun unLoading()

}

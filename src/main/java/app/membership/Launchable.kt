/*
 * Single-method start contract, implemented by MembershipPresenter.
 */
package app.membership

interface Launchable {
    fun start()
}

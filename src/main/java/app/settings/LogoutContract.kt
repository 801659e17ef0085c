/*
 * Declares the single logout operation that LogoutPresenter implements.
 */
package app.settings

interface LogoutContract {

    fun logout()

}

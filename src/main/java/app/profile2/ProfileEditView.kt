/*
 * Screen callbacks that the profile-edit presenter calls around one edit request.
 */
package app.profile2

import app.network.ApiException

interface ProfileEditView {

    fun showLoading()

    fun hideLoading()

    fun showErrorTips(ex: ApiException)

    fun onEditSuccess()

}

/*
 * Callbacks the profile presenter drives for loading state, profile display, reward confirmation,
 * clicks and API errors.
 */
package app.profile

import android.view.View
import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.MyProfileData

interface ProfileView {

    fun showLoading()

    fun hideLoading()

    fun showProfile(data: MyProfileData)

    fun onRewardReceived()

    fun onClick(view: View)

    fun showError(error: ApiException)

}

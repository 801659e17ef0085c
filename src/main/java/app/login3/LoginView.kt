/*
 * Screen callbacks for the login flow: loading state, successful registration data and API errors.
 */
package app.login3

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.RegisterData

interface LoginView {

    fun showLoading()

    fun hideLoading()

    /**
     * 登录成功
     */
    fun onLoginSuccess(data: RegisterData)

    fun showError(error: ApiException)

}

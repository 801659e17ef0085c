/*
 * Loads the profile and loads it again each time the shared profile edit store emits. It also
 * claims a one-time reward. The last loaded profile is cached, so claimReward sends no request if
 * no profile has arrived yet or the reward is already received.
 */
package app.profile

import androidx.lifecycle.LifecycleOwner
import app.common.api.ApiCallbackBuilder
import result.map
import app.mvp.MvpComponent
import app.profile2.ProfileEditStore
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.MyProfileData
import com.zalvolia.retrofit_data.entity.resposne.MyProfileResp

class ProfilePresenterImpl(
    private val mvi: MvpComponent<ProfileView, ProfileService, ProfileEditRouter>,
    private val lifecycleOwner: LifecycleOwner
) : ProfilePresenter {

    private var profileData: MyProfileData? = null

    override fun claimReward() {
        val data = profileData ?: return
        if (data.receive) {
            return
        }

        // Loading is shown inside the request block; success and failure both hide it again.
        ApiCallbackBuilder<BaseResp>(false, {
            mvi.view.showLoading()
            mvi.model.receiveReward().map(lifecycleOwner)
        }).apply {
            setOnSuccess {
                mvi.view.hideLoading()
                mvi.view.onRewardReceived()
                // Marking the cached profile as received makes later claims return early with no
                // further request.
                profileData?.apply { receive = true }
            }
            setOnFail {
                mvi.view.hideLoading()
                mvi.view.showError(it)
            }
        }.subscribe()
    }

    fun loadProfile() {
        ApiCallbackBuilder<MyProfileResp>(false, {
            mvi.model.getMyProfile().map(lifecycleOwner)
        }).apply {
            setOnSuccess {
                profileData = it.data
                mvi.view.showProfile(it.data)
            }
            setOnFail {
                mvi.view.showError(it)
            }
        }.subscribe()
    }

    override fun start() {
        loadProfile()
        ProfileEditStore.getInstance().observe(lifecycleOwner) {
            loadProfile()
        }
    }

}

/*
 * Edit presenter for the single profile field named by key. It implements ProfileInputPresenter by
 * sending each submitted input through submitProfileEdit.
 */
package app.profile4

import androidx.lifecycle.LifecycleOwner
import app.mvp.MvpComponent
import app.profile2.ProfileEditApi
import app.profile2.ProfileEditPresenter
import app.profile2.ProfileEditView
import app.profile3.ProfileInputPresenter
import com.zalvolia.retrofit_data.entity.request.MyProfileEditReq

class MyProfileEditPresenter(
    mvp: MvpComponent<ProfileEditView, ProfileEditApi, Void>,
    lifecycleOwner: LifecycleOwner,
    val key: String
) :
    ProfileEditPresenter(mvp, lifecycleOwner), ProfileInputPresenter {
    override fun submitInput(value: String) {
        // Only the fourth and fifth arguments are filled, with key and the entered value; the
        // first three are null.
        submitProfileEdit(MyProfileEditReq(null, null, null, key, value))
    }
}

package app.profile4

import androidx.lifecycle.LifecycleOwner
import app.mvp.MvpComponent
import app.profile2.ProfileEditApi
import app.profile2.ProfileEditPresenter
import app.profile2.ProfileEditView
import app.profile3.ProfileFieldSubmitter
import com.zalvolia.retrofit_data.entity.request.MyProfileEditReq

class MyProfileEditPresenter(
    mvp: MvpComponent<ProfileEditView?, ProfileEditApi?, Void?>,
    lifecycleOwner: LifecycleOwner?,
    val key: String
) :
    ProfileEditPresenter(mvp, lifecycleOwner), ProfileFieldSubmitter {
    /**
     * Sends only the field named by key; the first three request fields stay null.
     */
    override fun submitField(value: String) {
        submitProfileEdit(MyProfileEditReq(null, null, null, key, value))
    }
}

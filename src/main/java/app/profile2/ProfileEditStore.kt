/*
 * Process-wide VersionedLiveData that holds the last successfully submitted profile edit;
 * getInstance returns one lazily created shared instance.
 */
package app.profile2

import app.common.api.VersionedLiveData

import com.zalvolia.retrofit_data.entity.request.MyProfileEditReq

class ProfileEditStore : VersionedLiveData<MyProfileEditReq>() {


    companion object {
        val lazyInstance: ProfileEditStore by lazy(ProfileEditStoreFactory)
        fun getInstance(): ProfileEditStore {
            return lazyInstance
        }
    }

    private object ProfileEditStoreFactory : () -> ProfileEditStore {
        override fun invoke(): ProfileEditStore {
            return ProfileEditStore()
        }
    }

}

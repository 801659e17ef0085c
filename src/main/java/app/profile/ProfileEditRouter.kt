package app.profile

import annotations.ClassBinding
import annotations.ExtrasMarker
import annotations.SourceKey
import com.zalvolia.health.app.home.mine.profile.email.BindEmailActivity
import com.zalvolia.health.app.home.mine.profile.mobile.change.ChangeMobileActivity
import com.zalvolia.health.app.home.mine.profile.nickname.SetNicknameActivity

/**
 * Each method is bound to the activity in its ClassBinding, and SourceKey gives each argument's
 * key; the change-mobile screen reads the id under its own key, handed in the extras.
 */
interface ProfileEditRouter {

    @ClassBinding(clazz = SetNicknameActivity::class)
    fun navigateSetNickname(
        @SourceKey(key = "nickname") nickname: String,
        @SourceKey(key = "id") id: String
    )

    @ClassBinding(clazz = BindEmailActivity::class)
    fun navigateBindEmail(@SourceKey(key = "email") email: String)

    @ClassBinding(clazz = ChangeMobileActivity::class)
    fun navigateChangeMobile(
        @SourceKey(key = "registerMobile") registerMobile: String,
        @SourceKey(key = "areaCode") areaCode: String,
        @ExtrasMarker extras: android.os.Bundle
    )

}

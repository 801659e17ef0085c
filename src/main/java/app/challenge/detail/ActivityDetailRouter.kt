package app.challenge.detail

import annotations.ClassBinding
import annotations.ModeKey
import annotations.ToggleKey
import app.challenge2.ChallengeOverEntity
import app.route.ActivityRouter
import com.zalvolia.health.app.challenge.challengeDetail.ChallengeDetailActivity
import com.zalvolia.health.app.challenge.overResult.ChallengeRecordActivity
import com.zalvolia.health.app.challenge.overResult.GetAllPointsShowActivity
import com.zalvolia.health.app.melriLix.ui.switchDataSource.SwitchDataSourceActivity

/**
 * ClassBinding ties each method to the activity it names; parameter annotations give the key for
 * each value.
 */
interface ActivityDetailRouter : ActivityRouter {

    @ClassBinding(clazz = GetAllPointsShowActivity::class)
    fun openPointsShow(@ToggleKey(key = "data") data: ChallengeOverEntity)

    @ClassBinding(clazz = SwitchDataSourceActivity::class)
    fun openSwitchDataSource()

    /**
     * IntKey and ToggleKey carry the Int id and the Boolean under these string keys.
     */
    @ClassBinding(clazz = ChallengeDetailActivity::class)
    fun openChallengeDetail(
        @ModeKey(key = "id") id: Int,
        @ToggleKey(key = "preview-detail") previewDetail: Boolean
    )

    @ClassBinding(clazz = ChallengeRecordActivity::class)
    fun openChallengeRecord(@ToggleKey(key = "data") challenge: ChallengeOverEntity)
}

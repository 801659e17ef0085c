/*
 * Lists the screens reachable from the activity detail screen. Each method carries a ClassBinding
 * that names its target activity, and an ExtrasMarker bundle, where present, is the data handed to
 * that activity. The presenter and the handlers reach it through the nullable view.router.
 */
package app.challenge.detail

import annotations.ClassBinding
import app.route.ActivityRouter
import com.zalvolia.health.app.challenge.challengeDetail.ChallengeDetailActivity
import com.zalvolia.health.app.challenge.overResult.ChallengeRecordActivity
import com.zalvolia.health.app.challenge.overResult.GetAllPointsShowActivity
import com.zalvolia.health.app.melriLix.ui.switchDataSource.SwitchDataSourceActivity

interface ActivityDetailRouter : ActivityRouter {

    /**
     * JoinResultHandler calls this after a join result and passes the challenge entity in the
     * bundle.
     */
    @ClassBinding(clazz = GetAllPointsShowActivity::class)
    fun openPointsShow(@annotations.ExtrasMarker extras: android.os.Bundle)

    @ClassBinding(clazz = SwitchDataSourceActivity::class)
    fun openSwitchDataSource()

    /**
     * The extras carry the Int id and the preview Boolean under the keys ChallengeDetailActivity reads.
     */
    @ClassBinding(clazz = ChallengeDetailActivity::class)
    fun openChallengeDetail(@annotations.ExtrasMarker extras: android.os.Bundle)

    @ClassBinding(clazz = ChallengeRecordActivity::class)
    fun openChallengeRecord(@annotations.ExtrasMarker extras: android.os.Bundle)
}

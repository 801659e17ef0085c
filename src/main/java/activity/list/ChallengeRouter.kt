/*
 * Declares navigation targets for challenge screens, each tied by @ClassBinding to an activity
 * class instead of being implemented here.
 */
package activity.list

import android.content.Intent
import annotations.ClassBinding
import annotations.ModeKey
import com.zalvolia.health.app.challenge.HotChallengeActivity
import com.zalvolia.health.app.challenge.IJoinedChallengeActivity
import com.zalvolia.health.app.challenge.PastedChallengeActivity
import com.zalvolia.health.app.challenge.answer.AnswerChallengeDetailActivity
import com.zalvolia.health.app.challenge.challengeDetail.ChallengeDetailActivity
import app.route.ActivityRouter

interface ChallengeRouter : ActivityRouter {
    @ClassBinding(
        clazz = AnswerChallengeDetailActivity::class
    )
    /**
     * The Bundle marked with ExtrasMarker carries the data handed to the detail screen.
     */
    fun openAnswerChallenge(@annotations.ExtrasMarker extras: android.os.Bundle)
    @ClassBinding(
        clazz = ChallengeDetailActivity::class
    )
    fun openChallengeDetail(@annotations.ExtrasMarker extras: android.os.Bundle)

    @ClassBinding(
        clazz = IJoinedChallengeActivity::class
    )
    /**
     * Neither this nor openPastedChallenge takes extras.
     */
    fun openJoinedChallenge()


    @ClassBinding(
        clazz = PastedChallengeActivity::class
    )
    fun openPastedChallenge( )

    @ClassBinding(
        clazz = HotChallengeActivity::class
    )
    /**
     * Takes a function that receives an Intent, so a caller can adjust it for the hot challenge
     * screen.
     */
    fun openHotChallenge(customMethod:(it : Intent) -> Unit)
}

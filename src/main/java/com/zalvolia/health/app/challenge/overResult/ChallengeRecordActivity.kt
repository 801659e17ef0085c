/*
 * Shows the result screen for a finished challenge from a ChallengeOverEntity passed in the
 * launching intent, filling the toolbar title, result artwork and message, avatar, points and
 * friend ranking. The entity is read lazily on its first use in onCreate, and if the extra is
 * missing the cast of null to the non-null type throws.
 */
package com.zalvolia.health.app.challenge.overResult

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.listeners.ClickDispatcher
import app.profile.avatar.AvatarIcons
import app.ui2.applyText
import click.ViewClickBinder
import com.zalvolia.health.R
import app.challenge2.ChallengeOverEntity
import com.zalvolia.health.basic.BaseActivity
import app.bridge.Y
import java.text.MessageFormat

class ChallengeRecordActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val overEntity by lazy {
        intent.getSerializableExtra(Y.a(5367)) as ChallengeOverEntity
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.activity_challenge_record)
        val toolBar = findViewById<Toolbar>(R.id.toolBar)
        val tvTitle = toolBar.findViewById<TextView>(R.id.tv_title)
        tvTitle.applyText(overEntity.name)

        val ivBack = toolBar.findViewById<ImageView>(R.id.iv_back)
        // finishAfterTransition lets a shared-element return transition run before the activity
        // closes.
        ViewClickBinder.bind(ivBack) { finishAfterTransition() }

        // isComplete picks either the completed artwork with the congratulation text or the failed
        // artwork with the other text. In both cases the challenge name is passed to MessageFormat
        // as argument 0 of the resource pattern, so single quotes in that text are treated as
        // MessageFormat quoting.
        if (overEntity.isComplete) {
            findViewById<ImageView>(R.id.img_background)
                .setImageResource(com.hangseng.gbawellness.R.drawable.pic_challenge_completed)
            findViewById<TextView>(R.id.txt_challengeRecordCongratulations).text =
                MessageFormat.format(
                    getString(com.hangseng.gbawellness.R.string.challengeRecordCongratulations),
                    overEntity.name
                )
        } else if (!overEntity.isComplete) {
            findViewById<ImageView>(R.id.img_background)
                .setImageResource(com.hangseng.gbawellness.R.drawable.pic_challenge_failed)
            findViewById<TextView>(R.id.txt_challengeRecordCongratulations).text =
                MessageFormat.format(
                    getString(com.hangseng.gbawellness.R.string.challengeRecordUnfortunately),
                    overEntity.name
                )
        }

        // AvatarIcons turns the entity's avatar value into a drawable resource id.
        findViewById<ImageView>(R.id.img_avatar).setImageResource(
            AvatarIcons().getAvatarIcon(overEntity.avatar)
        )

        // integral and rankSeq are assigned as text directly, so they appear exactly as stored in
        // the entity.
        findViewById<TextView>(R.id.txt_challengeRecordEarnPointsValue).text =
            overEntity.integral

        findViewById<TextView>(R.id.txt_challengeRecordFriendRankingValue).text =
            overEntity.rankSeq

        // Clicks on the detail link go to a ClickDispatcher built on this activity.
        ViewClickBinder.bind(findViewById<TextView>(R.id.txt_linkToActivityDetail), ClickDispatcher(this))
    }

}

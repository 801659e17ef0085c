/*
 * Fills the challenge header with name, description, days remaining and cover image. Every field
 * comes from the info captured at construction; the o argument is ignored, and each info.value!!
 * throws if value is null.
 */
package com.zalvolia.health.app.challenge.challengeDetail

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalvolia.health.R
import app.events.ObjectEvent
import image.FragmentHelper
import java.text.MessageFormat

class ActivityInfoBinder(private val activity: ChallengeDetailActivity,
                         private val info: ObjectEvent) : (ObjectEvent) -> Unit {
    /**
     * Called with the same event passed to the constructor, so only info is read.
     */
    override fun invoke(o: ObjectEvent) {
        //名字
        activity.findViewById<TextView>(R.id.txt_name)
            .text = info.value!!.name
        //描述
        activity.findViewById<TextView>(R.id.txt_des)
            .text = info.value!!.description
        //剩余天数
        activity.findViewById<TextView>(R.id.txt_daysRemaining)
            .let { txt ->

                txt.text = if (info.value!!.isOver)
                //活动已结束逻辑
                    activity.getString(R.string.isDone).also {
                        // Ended state: the text becomes the done string via also, styled grey on a
                        // rounded background with compound drawables removed; otherwise remainDay
                        // is formatted into the days-remaining string.
                        txt.setTextColor(ContextCompat.getColor(activity, R.color.text_color_4))
                        txt.setBackgroundResource(R.drawable.activity_item_time_round_bg)
                        txt.setCompoundDrawables(null, null, null, null)

                    }
                else MessageFormat.format(
                    activity.getString(R.string.n_days_remaining),
                    info.value!!.remainDay
                )
            }
        //活动图片
        FragmentHelper.with(activity)
            .load(info.value!!.coverImageLocation)
            .placeholder(R.drawable.anser_challenge_banner)
            .into(activity.findViewById<ImageView>(R.id.img_poster))

    }
}

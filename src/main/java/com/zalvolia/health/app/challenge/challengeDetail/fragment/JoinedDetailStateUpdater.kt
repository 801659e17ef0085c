/*
 * Applies a friend-ranking event to the joined detail screen. It shows the user's rank and steps,
 * totals the milestone rewards, and sets the action button's text, enabled state and click
 * listener. Last, it pushes progress to the milestone view. Milestones and step count come from
 * the fragment's detailMessage, so that must be set first.
 */
package com.zalvolia.health.app.challenge.challengeDetail.fragment

import android.widget.Button
import android.widget.TextView
import app.challenge.click.PostEventClickListener
import app.challenge.click.ReceiveIntegralClickListener
import com.zalvolia.health.R
import com.zalvolia.health.app.challenge.challengeDetail.ChallengeDetailActivity
import com.zalvolia.health.app.challenge.challengeDetail.components.MilestoneComponent
import com.zalvolia.health.app.heath.ranking.views.RankingLayout
import app.events.ItemsWithSelfEvent
import click.click
import java.text.MessageFormat
import kotlin.jvm.internal.Ref

class JoinedDetailStateUpdater(
    private val fragment: JoinedDetailFragment
) : (ItemsWithSelfEvent) -> Unit {
    override fun invoke(event: ItemsWithSelfEvent) {
        // Steps default to 0 when the event has no self entry.
        val currentStep = event.self?.actualTotalSteps?:0
        val readStep = currentStep.toFloat()

        // Requires a ChallengeDetailActivity host; the cast throws otherwise.
        val act = fragment.activity as ChallengeDetailActivity
        val uR = fragment.view?.findViewById<RankingLayout>(R.id.userRanking)
        uR?.bindMyRank(event,act.challengeId)
        fragment.view?.findViewById<TextView>(R.id.txt_steps)?.text = readStep.toInt().toString()

        var ableStep = 0
        var isReceivedTotal = true

        var receiveIntegralStep = 0

        // Without milestones the button is left unchanged.
        fragment.detailMessage?.milestones?.let { m ->
            fragment.detailMessage!!.totalReward = 0
            // Example at 6000 steps: milestones (1000 steps, index 5, receivable, not over) and
            // (5000, index 10, not receivable, over) give totalReward 15, ableStep 5,
            // receiveIntegralStep 10 and isReceivedTotal false.
            m.milestones.forEach {
                if (it.index > 0) fragment.detailMessage!!.totalReward += it.index
                if (it.steps <= readStep && it.canReceive && it.index >= 0){
                    ableStep += it.index
                }
                // check if all mission finished
                if (!it.isOver) isReceivedTotal = false

                if (it.isOver && it.index > 0){
                    receiveIntegralStep += it.index
                }

            }


            // Open challenge with an unfinished milestone: the button shows the collectable
            // points, or is disabled when ableStep is 0 or less.
            if (fragment.detailMessage?.isEnded != true && !isReceivedTotal) {
                // Requires event.self to be non-null. With totalReward 15 and totalIntegral 5,
                // uIntegral is 10, so the receive listener is attached; at 0 or below this call
                // sets no listener.
                val uIntegral = fragment.detailMessage!!.totalReward - event.self!!.totalIntegral
                fragment.view?.findViewById<Button>(R.id.btnBack)?.let {
                    if (ableStep <= 0) {
                        fragment.view?.findViewById<Button>(R.id.btnBack)?.text = fragment.getString(com.hangseng.gbawellness.R.string.buttonWhenChallengeHasNoSteps)
                        fragment.view?.findViewById<Button>(R.id.btnBack)?.isEnabled = false
                    } else {
                        it.text = MessageFormat.format(fragment.getString(com.hangseng.gbawellness.R.string.collectPoints), ableStep)
                        it.isEnabled = true

                    }
                }
                if (uIntegral > 0) {
                    fragment.view?.findViewById<Button>(R.id.btnBack)?.let {
                        it.click(
                            ReceiveIntegralClickListener(act,  event, Ref.IntRef().apply { element = ableStep }, fragment, uIntegral)
                        )
                    }
                }
            } else {
                // Ended, or every milestone over: the button offers the record view, and this
                // branch does not change its enabled state.
                fragment.view?.findViewById<Button>(R.id.btnBack)?.text = fragment.getString(com.hangseng.gbawellness.R.string.viewRecord)

                fragment.view?.findViewById<Button>(R.id.btnBack)?.let {
                    it.click(
                        PostEventClickListener(act,fragment,event, Ref.IntRef().apply { element = receiveIntegralStep }, Ref.BooleanRef().apply { element = isReceivedTotal })
                    )
                }
            }
        }

        fragment.view?.findViewById<MilestoneComponent>(R.id.component_milestone)?.let {
            // Requires a non-null detailMessage. defaultProgress takes its step count and progress
            // takes the user's steps; markStart and invalidate then redraw.
            it.defaultProgress = fragment.detailMessage!!.stepCount.toFloat()
            it.progress = readStep
            it.renderer.markStart()
            it.invalidate()
        }

    }



}

/*
 * Shows a rounded, tinted banner holding an invitation-key text and a reward line with a tier
 * icon, all chosen by tier level. setTier picks the background colour, icon, reward string id and
 * key text in one when block, then applies them to the view, tv_tier and tv_reward. Those views
 * exist only after init inflates the layout.
 */
package com.zalvolia.health.app.tier.detail.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.zalvolia.health.basic.component.BaseComponent
import com.hangseng.gbawellness.R
import kotlinx.android.synthetic.main.view_tier_upgrade_membership_code.view.*
import app.ui2.LocaleManager
import app.ui2.TextSpanHelper
import app.ui2.Utils

/**
 * The upgrade code prompts guide
 */
class TierUpgradeCodeRewardComponent(context: Context, attr: AttributeSet?) : BaseComponent(context, attr) {

    init {
        inflateLayout(R.layout.view_tier_upgrade_membership_code)
    }

    /**
     * Shows the invitation code and the reward for the given Tier level
     */
    fun setTier(tier: Int) {
        val drawableLevel: Int
        val text: String
        var stringId: Int
        var backgroundId: Int

        when(tier) {
            1 -> {
                // SILVER
                // #1AEDC218
                backgroundId = Color.argb(0x1A, 0xED, 0xC2, 0x18)
                val tierName = context.getString(R.string.tier_silver)
                drawableLevel = R.mipmap.icon_tier_silver
                stringId = R.string.tier_silver_code_reward
                text = context.getString(R.string.tier_silver_invitation_key)
            }
            2 -> {
                // GOLD
                // #F3F9F4
                backgroundId = Color.rgb(0xF3, 0xF9, 0xF4)
                val tierName = context.getString(R.string.tier_gold)
                drawableLevel = R.mipmap.icon_tier_strategy_gold
                stringId = R.string.tier_gold_code_reward
                text = context.getString(R.string.tier_gold_invitation_key)
            }
            else -> {
                // Any tier other than 1 or 2, such as 0 or 3, lands here. A 0 drawable removes the
                // start icon, a 0 string id becomes empty text below, and a colour value of 0
                // makes the background transparent.
                drawableLevel = 0
                stringId = 0
                backgroundId = 0
                text = ""
            }
        }

        // A new drawable is built on each call, with 5 dp corners converted to pixels.
        background = GradientDrawable()
            .apply {
                cornerRadius = Utils.dpToPx(context, 5f).toFloat()
                setColor(backgroundId)
            }

        val color = Color.rgb(0x9B, 0x7C, 0x56)
        LocaleManager.LocaleAccess.isEnglish()
        tv_tier.text = TextSpanHelper.colorizeBrackets(text, color)

        tv_reward.apply {
            // A string id of 0 is not passed to getString; it is turned into empty text instead.
            setText(if (stringId != 0) context.getString(stringId) else "")
            // The relative call puts the icon at the start edge, so it follows right-to-left
            // layouts, and the 0s clear the other three slots.
            this.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableLevel, 0 , 0 , 0)
        }
    }
}
